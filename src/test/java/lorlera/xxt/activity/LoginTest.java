package lorlera.xxt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import lorlera.xxt.comm.Const;

public class LoginTest extends AppTest {

	@Test
	public void rightPairKeepsTokenAndPairLoadsDataAndOpensHome() throws Exception {
		Activity screen = start(Go_Login.class);
		assertTrue(host.logIn(screen, "teacher", "123456") instanceof Home);
		assertTrue(screen.isFinishing());
		assertFalse(Const.TOKEN.isEmpty());
		SharedPreferences prefs = screen.getSharedPreferences("xxt", Activity.MODE_PRIVATE);
		assertEquals("teacher", prefs.getString("username", null));
		assertEquals("123456", prefs.getString("password", null));
		assertEquals(3, Const.phrases.size());
		assertEquals(12, Const.addressBooks.size());
		assertNotNull(Const.advertise.get(0).getPicture());
	}

	@Test
	public void emptyFieldOrRefusedPairStaysWithAToast() throws Exception {
		Activity screen = start(Go_Login.class);
		assertSame(screen, host.logIn(screen, "teacher", ""));
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		assertSame(screen, host.logIn(screen, "teacher", "654321"));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals("", Const.TOKEN);
	}
}
