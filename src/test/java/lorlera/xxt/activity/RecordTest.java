package lorlera.xxt.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;

import lorlera.xxt.R;
import lorlera.xxt.comm.SmsSubmit;

public class RecordTest extends AppTest {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void todaysSendsShowOnEntryAndRefresh() throws Exception {
		login();
		String now = String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS", new Date());
		String content = "记录 " + System.nanoTime();
		new SmsSubmit(start(Sms_Send.class)).execute(content, "13800000001,110", now);
		host.settle();

		Sms_Record records = (Sms_Record) start(Sms_Record.class);
		ListView list = records.list_sms_record;
		shadowOf(list).populateItems();
		View row = list.getChildAt(list.getChildCount() - 1);
		assertEquals(content, text(row, R.id.lbl_sms_record_content));
		assertEquals("时间：" + now, text(row, R.id.lbl_sms_record_sendtime));
		assertEquals("发送量：2", text(row, R.id.lbl_sms_record_sendcount));
		assertEquals("成功数：1", text(row, R.id.lbl_sms_record_success));

		int count = list.getAdapter().getCount();
		new SmsSubmit(start(Sms_Send.class)).execute(content, "13800000001", now);
		host.settle();
		records.findViewById(R.id.sys_btn_refresh).performClick();
		host.settle();
		assertEquals(count + 1, records.list_sms_record.getAdapter().getCount());
	}
}
