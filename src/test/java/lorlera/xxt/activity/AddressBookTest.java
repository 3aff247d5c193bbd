package lorlera.xxt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.RadioButton;

import org.junit.Test;

import lorlera.xxt.R;
import lorlera.xxt.comm.Const;
import lorlera.xxt.json.AddressBook;

public class AddressBookTest extends AppTest {

	static void check(View row) {
		row.findViewById(R.id.cb_sms_send_txl).performClick();
	}

	@Test
	public void checkedGroupGivesAllItsContactsAndTabsSplitByCategory() throws Exception {
		login();
		Sms_Send send = (Sms_Send) start(Sms_Send.class);
		Sms_AddressBook book = (Sms_AddressBook) openForResult(send, R.id.imb_addressbook);
		assertEquals(3, book.radioGroup.getChildCount());
		ExpandableListAdapter teachers = book.elv.getExpandableListAdapter();
		assertEquals(3, teachers.getGroupCount());
		assertEquals(2, teachers.getChildrenCount(0));
		check(teachers.getGroupView(0, false, null, book.elv));

		((RadioButton) book.radioGroup.getChildAt(1)).setChecked(true);
		ExpandableListAdapter parents = book.elv.getExpandableListAdapter();
		assertEquals("一年级一班", ((AddressBook) parents.getGroup(0)).getName());
		check(parents.getChildView(0, 1, true, null, book.elv));

		book.findViewById(R.id.sys_btn_return).performClick();
		deliver(send, book);
		assertEquals("语文组|赵小红家长", send.lbl_receiver.getText().toString());
		assertEquals("13800000001,13800000002,13900000002", send.mobiles);
	}

	@Test
	public void refreshLoadsTheBookAndReturnWithNoneLeavesTheReceivers() throws Exception {
		login();
		Const.addressBooks = null;
		Sms_Send send = (Sms_Send) start(Sms_Send.class);
		Sms_AddressBook book = (Sms_AddressBook) openForResult(send, R.id.imb_addressbook);
		assertEquals(0, book.elv.getExpandableListAdapter().getGroupCount());
		book.findViewById(R.id.sys_btn_refresh).performClick();
		host.settle();
		assertEquals(3, book.elv.getExpandableListAdapter().getGroupCount());
		book.findViewById(R.id.sys_btn_return).performClick();
		deliver(send, book);
		assertEquals("", send.lbl_receiver.getText().toString());
		assertNull(send.mobiles);
	}
}
