package lorlera.xxt.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import lorlera.xxt.R;

import stubs.StubServer;

/**
 * Does the host's part for the start and the tests: runs the app's background tasks and main
 * looper, and starts each activity of the app that the current one asks for, as Android would.
 */
public class Host {
	final PausedExecutorService tasks = new PausedExecutorService();
	Activity current;

	public Host() {
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	/** Starts the replacement web service of stubs/ on the port that the build sets. */
	static StubServer startServer() throws Exception {
		return new StubServer(new File("stubs"), Integer.parseInt(System.getProperty("stub.port")));
	}

	/** Starts an activity with the given intent and settles. */
	public Activity start(Intent intent) throws Exception {
		current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		return settle();
	}

	/** Types the pair into the login screen and presses its button, as a user would, and settles. */
	public Activity logIn(Activity screen, String username, String password) throws Exception {
		((EditText) screen.findViewById(R.id.txt_username)).setText(username);
		((EditText) screen.findViewById(R.id.txt_password)).setText(password);
		screen.findViewById(R.id.btn_login).performClick();
		return settle();
	}

	/**
	 * Runs tasks and the main looper until quiet, then follows the app into each activity that it
	 * starts. An intent for outside the app (an installer, a browser) is left for the caller.
	 */
	public Activity settle() throws Exception {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (tasks.runAll() > 0);
		Intent next = shadowOf(current).peekNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			shadowOf(current).getNextStartedActivity();
			return start(next);
		}
		return current;
	}
}
