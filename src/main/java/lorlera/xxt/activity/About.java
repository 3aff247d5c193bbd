package lorlera.xxt.activity;

import android.os.Bundle;

import lorlera.xxt.R;

public class About extends Activity_Child {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is in place before the parent onCreate looks up its return button.
		setContentView(R.layout.about);
		super.onCreate(savedInstanceState);
	}
}
