/*
 * Base activity whose onCreate finds sys_btn_return and attaches a CloseActivity listener; the
 * null check skips layouts lacking that button or not yet set.
 */
package lorlera.xxt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import lorlera.xxt.R;
import lorlera.xxt.listener.CloseActivity;

public class Activity_Child extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Button btn_return = (Button)this.findViewById(R.id.sys_btn_return);
		if(btn_return!=null)btn_return.setOnClickListener(new CloseActivity(this));
	}
	
}
