package lorlera.xxt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import lorlera.xxt.R;
import lorlera.xxt.comm.Const;

public class SendTest extends AppTest {

	/** Sms_Send with its receivers handed back by the address book, as the user picks them. */
	Sms_Send sendTo(String names, String mobiles) throws Exception {
		Sms_Send send = (Sms_Send) start(Sms_Send.class);
		Sms_AddressBook book = (Sms_AddressBook) openForResult(send, R.id.imb_addressbook);
		book.setResult(Activity.RESULT_FIRST_USER, new Intent().putExtra("Name", names).putExtra("Mobile", mobiles));
		deliver(send, book);
		return send;
	}

	String submit(Sms_Send send, String text) throws Exception {
		send.txt_content.setText(text);
		send.btn_submit.performClick();
		host.settle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void submitSendsAndCloses() throws Exception {
		login();
		Sms_Send send = sendTo("张老师", "13800000001");
		assertEquals("张老师", send.lbl_receiver.getText().toString());
		assertEquals("短信发送成功", submit(send, "明天放假"));
		assertTrue(send.isFinishing());
	}

	@Test
	public void emptyTextNoReceiversOrRefusedSendStayWithAToast() throws Exception {
		Sms_Send send = (Sms_Send) start(Sms_Send.class);
		assertEquals("请输入短信内容", submit(send, ""));
		assertEquals("请选择接收人", submit(send, "明天放假"));
		send = sendTo("张老师", "13800000001");
		Const.TOKEN = "unknown";
		assertEquals("发送失败：token无效，请重新登陆", submit(send, "明天放假"));
		assertFalse(send.isFinishing());
	}

	@Test
	public void timeDialogSetsTheSendTimeAndResetClearsAll() throws Exception {
		Sms_Send send = sendTo("张老师", "13800000001");
		send.txt_content.setText("明天放假");
		send.btn_sms_sendtime.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2031, 0, 2);
		((TimePicker) dialog.findViewById(R.id.timePicker)).setCurrentHour(8);
		((TimePicker) dialog.findViewById(R.id.timePicker)).setCurrentMinute(30);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("2031-01-02 08:30", String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM", send.calendar));

		send.findViewById(R.id.sys_btn_reset).performClick();
		assertEquals("", send.txt_content.getText().toString());
		assertEquals("", send.lbl_receiver.getText().toString());
		assertNull(send.mobiles);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), send.calendar.get(Calendar.YEAR));
	}
}
