package lorlera.xxt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import lorlera.xxt.comm.Const;

public class FirstTest extends AppTest {

	@Test
	public void firstStartWithNoUpdateShowsIntroPages() throws Exception {
		assertTrue(start(First.class) instanceof Demo);
	}

	@Test
	public void newerVersionIsDownloadedAndInstallerOpens() throws Exception {
		System.setProperty("stub.version", "9.0");
		try {
			Activity first = start(First.class);
			Intent installer = shadowOf(first).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, installer.getAction());
			assertEquals("application/vnd.android.package-archive", installer.getType());
			File apk = new File(Const.PATH_ROOT + "/update.apk");
			assertEquals("file://" + apk, installer.getData().toString());
			assertEquals(new File("stubs/files/update.apk").length(), apk.length());
			assertTrue(first.isFinishing());
		} finally {
			System.clearProperty("stub.version");
		}
	}

	@Test
	public void introSeenGoesToLoginOrLogsInWithTheSavedPair() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("xxt",
				Context.MODE_PRIVATE);
		prefs.edit().putBoolean("demo", true).commit();
		assertTrue(start(First.class) instanceof Go_Login);

		prefs.edit().putString("username", "teacher").putString("password", "wrong").commit();
		assertTrue(start(First.class) instanceof Go_Login);
		assertEquals("", Const.TOKEN);

		prefs.edit().putString("password", "123456").commit();
		assertTrue(start(First.class) instanceof Home);
		assertFalse(Const.TOKEN.isEmpty());
	}
}
