/*
 * Click listener that starts a fixed target activity from the source activity held since
 * construction.
 */
package lorlera.xxt.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class GotoActivity implements View.OnClickListener {
	private Activity sourceActivity;
	private Class<?> targetActivity;
	public GotoActivity(Activity src, Class<?> cls){
		sourceActivity = src;
		targetActivity = cls;
	}
	@Override
	public void onClick(View view) {
		// Each click builds a new explicit intent that carries no extras.
		Intent intent = new Intent(sourceActivity, targetActivity);
		sourceActivity.startActivity(intent);
	}
}
