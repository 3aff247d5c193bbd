package lorlera.xxt.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lorlera.xxt.R;
import stubs.StubServer;

/**
 * The start (see README): starts the stub server, then the app from its launcher activity First
 * under Robolectric, lets its update check finish and prints the screen it arrives at.
 * With -Dlogin=NAME/PASSWORD it then goes on as a user would: through the intro pages to the
 * login screen, where it types the pair and presses the button. -Druns=2 starts it once more.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		StubServer server = Host.startServer();
		try {
			for (int run = 0; run < Integer.getInteger("runs", 1); run++) {
				Host host = new Host();
				Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
						.setClassName("lorlera.xxt", First.class.getName());
				Activity screen = host.start(launcher);
				print(screen);
				String login = System.getProperty("login");
				if (login == null || !login.contains("/")) {
					continue;
				}
				if (screen instanceof Demo) {
					ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
					pager.setCurrentItem(2);
					((Demo) screen).pages[2].performClick();
					print(screen = host.settle());
				}
				if (screen instanceof Go_Login) {
					int slash = login.indexOf('/');
					print(host.logIn(screen, login.substring(0, slash), login.substring(slash + 1)));
				}
			}
		} finally {
			server.stop();
		}
	}

	static void print(Activity screen) {
		System.out.println("== screen: " + screen.getClass().getSimpleName());
		texts(screen.getWindow().getDecorView());
		Intent outside = shadowOf(screen).getNextStartedActivity();
		if (outside != null) {
			System.out.println("   opens outside the app: " + outside.getAction() + " " + outside.getData() + " "
					+ outside.getType());
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	static void texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			String text = tv.getText().length() == 0 ? "[" + tv.getHint() + "]"
					: tv.getTransformationMethod() instanceof PasswordTransformationMethod
							? tv.getText().toString().replaceAll(".", "*") : tv.getText().toString();
			System.out.println("   " + view.getClass().getSimpleName() + ": " + text);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
