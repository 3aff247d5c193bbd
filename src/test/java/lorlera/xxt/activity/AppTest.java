package lorlera.xxt.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import lorlera.xxt.comm.Const;
import lorlera.xxt.comm.DownnLoadData;
import lorlera.xxt.comm.Utility;
import lorlera.xxt.json.Login;

/** The tests run the app's own activities against the stub server, started once per JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	Host host;

	@BeforeClass
	public static void server() throws Exception {
		if (System.getProperty("stub.started") == null) {
			Host.startServer();
			System.setProperty("stub.started", "yes");
		}
	}

	@Before
	public void reset() {
		Const.phrases = null;
		Const.addressBooks = null;
		Const.smsrecords = null;
		Const.advertise = null;
		Const.TOKEN = "";
		host = new Host();
	}

	Activity start(Class<? extends Activity> cls) throws Exception {
		return host.start(new Intent(Intent.ACTION_MAIN).setClassName("lorlera.xxt", cls.getName()));
	}

	/** Logs in as the data file's user and loads phrases and address book, as SyncLogin does. */
	static void login() {
		Const.TOKEN = Utility.GetJosnFromUrl(Const.URL_LOGIN + "?username=teacher&password="
				+ Utility.GetMD5("123456"), Login.class).getToken();
		DownnLoadData.LoadSmsPhrase();
		DownnLoadData.LoadAddressBook();
	}

	/** Clicks a view of from that starts an activity for its result, and starts that activity. */
	Activity openForResult(Activity from, int viewId) throws Exception {
		from.findViewById(viewId).performClick();
		IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		return host.start(started.intent);
	}

	/** Hands the result of the finished child back to from, as Android does. */
	static void deliver(Activity from, Activity child) {
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}
}
