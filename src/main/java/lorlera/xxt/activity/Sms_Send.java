/*
 * Composes and submits an SMS. The receivers come from Sms_AddressBook (request 2), and templates
 * from Sms_Phrase (request 1) are appended to the text. A dialog can set a send time, kept in
 * calendar. Submit checks that text and receivers exist, then passes content, mobiles and the
 * formatted time to SmsSubmit. Reset clears everything and sets the time back to now.
 */
package lorlera.xxt.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

import lorlera.xxt.R;
import lorlera.xxt.comm.SmsSubmit;

public class Sms_Send extends Activity_Child {

	EditText txt_content;
	TextView lbl_receiver;

	ImageButton imb_addressbook;
	Button btn_sms_phrase;
	Button btn_sms_sendtime;
	Button btn_submit;

	/**
	 * The send time, which defaults to the moment the screen was created and changes only when the
	 * dialog is confirmed or Reset runs.
	 */
	Calendar calendar = Calendar.getInstance();
	/**
	 * Comma-joined mobiles from the address book. It stays null until a pick is returned and goes
	 * back to null on reset.
	 */
	String mobiles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sms_send);
		super.onCreate(savedInstanceState);

		lbl_receiver = (TextView) findViewById(R.id.lbl_receiver);
		lbl_receiver.setMovementMethod(ScrollingMovementMethod.getInstance());

		txt_content = (EditText) findViewById(R.id.txt_sms_send_content);
		txt_content.clearFocus();

		btn_sms_phrase = (Button) findViewById(R.id.btn_sms_phrase);
		btn_sms_phrase.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Sms_Send.this, Sms_Phrase.class);
				startActivityForResult(intent, 1);
			}
		});

		btn_sms_sendtime = (Button) findViewById(R.id.btn_sms_sendtime);
		btn_sms_sendtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				View v_datetime = LayoutInflater.from(Sms_Send.this).inflate(
						R.layout.sms_sendtime, null);
				final DatePicker datePicker = (DatePicker) v_datetime
						.findViewById(R.id.datePicker);

				// The date picker opens on the date stored in calendar, so it shows the last
				// confirmed date.
				datePicker.init(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH), null);
				final TimePicker timePicker = (TimePicker) v_datetime
						.findViewById(R.id.timePicker);
				timePicker.setIs24HourView(true);
				new AlertDialog.Builder(Sms_Send.this).setTitle("定时发送")
						.setView(v_datetime)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Calendar.set with five fields leaves the seconds as they were,
								// and both the picker and Calendar use zero-based months, so no
								// shift is needed. The negative button leaves calendar unchanged.
								calendar.set(datePicker.getYear(), datePicker
										.getMonth(),
										datePicker.getDayOfMonth(), timePicker
												.getCurrentHour(), timePicker
												.getCurrentMinute());
							}
						}).setNegativeButton("取消", null).show();
			}
		});

		Button btn_reset = (Button) findViewById(R.id.sys_btn_reset);
		btn_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Reset();
			}
		});

		imb_addressbook = (ImageButton) findViewById(R.id.imb_addressbook);
		imb_addressbook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Sms_Send.this,
						Sms_AddressBook.class);
				startActivityForResult(intent, 2);
			}
		});

		btn_submit = (Button) findViewById(R.id.btn_sms_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = txt_content.getText().toString();
				// Zero-padded year-month-day hour:minute:second built from the single calendar
				// argument.
				String sendtime = String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS", calendar.getTime());
				Toast.makeText(Sms_Send.this, sendtime, Toast.LENGTH_LONG);
				// Content is checked before receivers, so an empty message is reported first.
				if (content.equals("")) {
					Toast.makeText(Sms_Send.this, "请输入短信内容",
							Toast.LENGTH_LONG).show();
				} else if (mobiles == null || mobiles.equals("")) {
					Toast.makeText(Sms_Send.this, "请选择接收人",
							Toast.LENGTH_LONG).show();
				} else {
					SmsSubmit ssb = new SmsSubmit(Sms_Send.this);
					// Arguments are passed in the order content, mobiles, send time.
					ssb.execute(content, mobiles, sendtime);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the phrase picker and 2 the address book; only RESULT_FIRST_USER carries data.
		switch (requestCode) {
		case 1:// 短信模板
			if (resultCode == RESULT_FIRST_USER) {
				String phrase = data.getStringExtra("Phrase");
				// Appends to the current text rather than replacing it, so several templates can
				// be combined.
				txt_content.setText(txt_content.getText() + phrase);
			}
			break;
		case 2:// 通讯录
			if (resultCode == RESULT_FIRST_USER) {
				// The label shows the "|"-joined names, while mobiles keeps the numbers that are
				// actually sent to.
				lbl_receiver.setText(data.getStringExtra("Name"));
				mobiles = data.getStringExtra("Mobile");
			}
			break;
		}
	}

	private void Reset() {
		// A fresh instance puts the send time back to now.
		calendar = Calendar.getInstance();
		txt_content.setText("");
		lbl_receiver.setText("");
		mobiles = null;
	}
}
