package lorlera.xxt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;

import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import lorlera.xxt.R;
import lorlera.xxt.comm.Const;
import lorlera.xxt.comm.DownnLoadData;
import lorlera.xxt.json.Advertise;

public class HomeTest extends AppTest {

	@Test
	public void buttonsOpenSendAndRecords() throws Exception {
		login();
		Home home = (Home) start(Home.class);
		home.imb_SendSms.performClick();
		assertEquals(Sms_Send.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.imb_SearchSms.performClick();
		assertEquals(Sms_Record.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void advertShowsItsPictureAndATapOpensItsLinkUntilHomeIsDestroyed() throws Exception {
		DownnLoadData.LoadAdvertise();
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
		Home home = controller.get();
		Advertise shown = null;
		for (int i = 0; i < 100 && shown == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			for (Advertise advertise : Const.advertise) {
				if (advertise.Image != null && advertise.Image.get() == home.img_advertise.getDrawable()) {
					shown = advertise;
				}
			}
		}
		home.img_advertise.performClick();
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(shown.getLink(), link.getDataString());

		controller.destroy();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getClass().getEnclosingClass() == Home.class) {
				thread.interrupt();
				thread.join(2000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void menuOpensAboutOrLoginAndBackAsksBeforeClosing() throws Exception {
		Home home = (Home) start(Home.class);
		Menu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		assertEquals("关于", menu.getItem(0).getTitle());
		home.onOptionsItemSelected(menu.getItem(0));
		About about = (About) host.settle();
		about.findViewById(R.id.sys_btn_return).performClick();
		assertTrue(about.isFinishing());
		assertTrue(!home.isFinishing());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("真的要退出校讯通吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertTrue(home.isFinishing());

		home = (Home) start(Home.class);
		assertEquals("重新登陆", menu.getItem(1).getTitle());
		home.onOptionsItemSelected(menu.getItem(1));
		assertTrue(host.settle() instanceof Go_Login);
		assertTrue(home.isFinishing());
	}
}
