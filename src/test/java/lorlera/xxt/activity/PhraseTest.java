package lorlera.xxt.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import lorlera.xxt.R;
import lorlera.xxt.comm.Const;

public class PhraseTest extends AppTest {

	@Test
	public void tappedPhraseIsAppendedToTheMessage() throws Exception {
		login();
		Sms_Send send = (Sms_Send) start(Sms_Send.class);
		send.txt_content.setText("各位家长：");
		Sms_Phrase phrases = (Sms_Phrase) openForResult(send, R.id.btn_sms_phrase);
		ListView list = phrases.list_sms_phrase;
		shadowOf(list).populateItems();
		assertEquals(Const.phrases.size(), list.getChildCount());
		assertEquals("通知", ((TextView) list.getChildAt(0).findViewById(R.id.lbl_sms_phrase_category)).getText());
		list.getChildAt(0).performClick();
		deliver(send, phrases);
		assertEquals("各位家长：" + Const.phrases.get(0).getDescript(), send.txt_content.getText().toString());
	}

	@Test
	public void refreshLoadsThePhrasesAndReturnLeavesTheMessage() throws Exception {
		login();
		Const.phrases = null;
		Sms_Send send = (Sms_Send) start(Sms_Send.class);
		send.txt_content.setText("各位家长：");
		Sms_Phrase phrases = (Sms_Phrase) openForResult(send, R.id.btn_sms_phrase);
		assertEquals(0, phrases.list_sms_phrase.getAdapter().getCount());
		phrases.findViewById(R.id.sys_btn_refresh).performClick();
		host.settle();
		assertEquals(3, phrases.list_sms_phrase.getAdapter().getCount());
		phrases.findViewById(R.id.sys_btn_return).performClick();
		deliver(send, phrases);
		assertEquals("各位家长：", send.txt_content.getText().toString());
	}
}
