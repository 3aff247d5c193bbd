package lorlera.xxt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import lorlera.xxt.R;
import lorlera.xxt.bll.SyncLogin;

public class Go_Login extends Activity {

	EditText txt_username, txt_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		txt_username = (EditText) findViewById(R.id.txt_username);
		txt_password = (EditText) findViewById(R.id.txt_password);

		Button btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new SyncLogin(Go_Login.this).execute(txt_username.getText().toString(),
						txt_password.getText().toString());
			}
		});
	}
}
