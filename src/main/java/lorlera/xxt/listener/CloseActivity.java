/*
 * Click listener that finishes the activity given at construction, whichever view is clicked.
 */
package lorlera.xxt.listener;

import android.app.Activity;
import android.view.View;

public class CloseActivity implements View.OnClickListener {
	private Activity activity;
	public CloseActivity(Activity act){
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
