/*
 * Lets the user pick contacts or whole groups from the address book held in Const.addressBooks and
 * returns them to the caller. Each entry's Category packs two facts: the tens digit picks one of
 * three tabs (1 to 3), and the units digit marks a group (0) or a contact (1). The radio tabs
 * build an Adapter that pairs each group with its contacts, and every row checkbox adds or removes
 * its entry in addressBooks_selected. The return button turns that list into "|"-joined names and
 * ","-joined mobiles, expanding groups into their contacts. Refresh reloads the book in the
 * background and rebuilds the first tab.
 */
package lorlera.xxt.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorlera.xxt.R;
import lorlera.xxt.comm.Const;
import lorlera.xxt.comm.DownnLoadData;
import lorlera.xxt.json.AddressBook;

public class Sms_AddressBook extends Activity {

	ExpandableListView elv;
	RadioGroup radioGroup;
	/**
	 * Shared by every row's CheckedChangeListener and the return handler, and holds both groups
	 * and contacts in the order they were checked.
	 */
	ArrayList<AddressBook> addressBooks_selected = new ArrayList<AddressBook>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_addressbook);

		Button btn_return = (Button) findViewById(R.id.sys_btn_return);
		btn_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (addressBooks_selected.size() > 0) {
					// Each separator is added only once something has been appended, so neither
					// string starts with one.
					String names = "";
					String mobiles = "";

					for (int i = 0; i < addressBooks_selected.size(); i++) {

						if (names != "") {
							names += "|";
						}
						names += addressBooks_selected.get(i).Name;

						// Example: a selected group with Category 20 and SID 7 matches a contact
						// with Category 21 and PID "3,7", because splitting on non-digits gives
						// ["3","7"], which holds "7", and 21 - 20 == 1.
						if (addressBooks_selected.get(i).Category % 10 == 0) {
							// 当为分组，提取分组下的联系人
							for (AddressBook address : Const.addressBooks) {
								// The contact PID text lists the SIDs of its groups, so a contact
								// can match more than one group.
								if (Arrays.asList(address.PID.split("\\D+")).contains(addressBooks_selected
										.get(i).SID + "")
										&& address.Category
												- addressBooks_selected.get(i).Category == 1) {
									if (mobiles != "") {
										mobiles += ",";
									}
									mobiles += address.Mobile;
								}
							}

						} else {
							// 当选中为联系人时
							if (mobiles != "") {
								mobiles += ",";
							}
							mobiles += addressBooks_selected.get(i).Mobile;
						}

					}
					Intent intent = new Intent(Sms_AddressBook.this,
							Sms_Send.class);
					intent.putExtra("Name", names);
					intent.putExtra("Mobile", mobiles);
					// RESULT_FIRST_USER with "Name" and "Mobile" is what Sms_Send reads for request 2.
					// RESULT_CANCELED leaves its receivers unchanged.
					setResult(RESULT_FIRST_USER, intent);
				} else {
					setResult(RESULT_CANCELED);
				}
				// Finishes with or without a selection, so the caller always gets either a result
				// or a cancel.
				finish();
			}
		});

		elv = (ExpandableListView) findViewById(R.id.elv_txl);

		radioGroup = (RadioGroup) findViewById(R.id.rdg_txl_group);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The group's first three children are taken as the tabs, and index i maps
						// to category i + 1. A clearCheck call also fires this listener, but with
						// nothing checked the loop builds no adapter.
						for (int i = 0; i < 3; i++) {
							if (((RadioButton) group.getChildAt(i)).isChecked()) {
								elv.setAdapter(new Adapter(i + 1));
								break;
							}
						}
					}
				});
		((RadioButton) radioGroup.getChildAt(0)).setChecked(true);

		Button btn_refresh = (Button) findViewById(R.id.sys_btn_refresh);
		btn_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new task is made on each click, because an AsyncTask instance can run only
				// once.
				LoadAddressBook lab = new LoadAddressBook();
				lab.execute();
			}
		});

	}

	/**
	 * Binds one entry to one checkbox, so toggling the box keeps addressBooks_selected in step
	 * with it.
	 */
	class CheckedChangeListener implements
			CompoundButton.OnCheckedChangeListener {
		private AddressBook book;

		public CheckedChangeListener(AddressBook book) {
			this.book = book;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				addressBooks_selected.add(book);
			} else {
				// remove(Object) drops only the first equal element.
				addressBooks_selected.remove(book);
			}
		}
	}

	/**
	 * 适配器
	 */
	class Adapter extends BaseExpandableListAdapter {
		/**
		 * Parallel lists: childData.get(i) holds the contacts of groupData.get(i).
		 */
		private List<AddressBook> groupData = new ArrayList<AddressBook>();
		private List<List<AddressBook>> childData = new ArrayList<List<AddressBook>>();

		/**
		 * 数据适配
		 */
		public Adapter(int category) {

			// With no address book loaded, both lists stay empty and the tab shows nothing.
			if (Const.addressBooks != null) {
				// 先提取相应类型的通讯录
				List<AddressBook> data = new ArrayList<AddressBook>();
				for (int i = 0; i < Const.addressBooks.size(); i++) {
					AddressBook addressBook = Const.addressBooks.get(i);
					// Integer division keeps the tens digit, so a Category of 21 gives 2 and lands
					// on the second tab.
					if ((addressBook.getCategory() / 10) == category) {
						data.add(addressBook);
					}
				}
				// 提取分组，并与childData一一对应
				for (AddressBook smsAddressBook : data) {
					// Children are searched only within data, so a group gets contacts from its
					// own tab only.
					if ((smsAddressBook.Category % 10) == 0) {
						groupData.add(smsAddressBook);
						List<AddressBook> li = new ArrayList<AddressBook>();
						for (AddressBook child : data) {
							if ((child.getCategory() % 10) == 1
									&& Arrays.asList(child.getPID().split("\\D+")).contains(
											smsAddressBook.getSID() + "")) {
								li.add(child);
							}
						}
						childData.add(li);
					}
				}
			}
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, which matches hasStableIds returning false.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is ignored, so each check state
			// is rebuilt from addressBooks_selected.
			View view = LayoutInflater.from(Sms_AddressBook.this).inflate(
					R.layout.sms_addressbook_item, null);
			AddressBook addressBook = (AddressBook) getChild(groupPosition,
					childPosition);
			CheckBox cb = (CheckBox) view
					.findViewById(R.id.cb_sms_send_txl);
			// The state is set before the listener is attached, so restoring it on redraw does not
			// add the entry a second time.
			cb.setChecked(addressBooks_selected.contains(addressBook));

			cb.setOnCheckedChangeListener(new CheckedChangeListener(addressBook));

			cb.setText(addressBook.getName());

			String mobile = addressBook.getMobile();

			TextView tv = (TextView) view.findViewById(R.id.lbl_sms_send_txl);
			tv.setText(mobile);

			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return childData.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupData.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groupData.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			View view = LayoutInflater.from(Sms_AddressBook.this).inflate(
					R.layout.sms_addressbook_item, null);

			// Group rows reuse the contact layout and differ only in background, text size and
			// colour.
			view.setBackgroundResource(R.drawable.shape_gradient_txl_category);

			AddressBook addressBook = (AddressBook) getGroup(groupPosition);
			CheckBox cb = (CheckBox) view
					.findViewById(R.id.cb_sms_send_txl);
			cb.setChecked(addressBooks_selected.contains(addressBook));

			cb.setOnCheckedChangeListener(new CheckedChangeListener(addressBook));

			TextView tv = (TextView) view.findViewById(R.id.lbl_sms_send_txl);
			tv.setText(addressBook.getName());
			tv.setTextSize(20);

			tv.setTextColor(getResources().getColor(R.color.Txl_Category));
			return view;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Rows are never selectable as such; choosing happens only through the checkbox.
			return false;
		}

	}

	class LoadAddressBook extends AsyncTask<Void, Void, Void> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(Sms_AddressBook.this, "加载通讯录",
					"正在加载通讯录，请稍候。。。");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread, and the tab is rebuilt from Const.addressBooks only in
			// onPostExecute.
			DownnLoadData.LoadAddressBook();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is closed before the list is rebuilt.
			if (dialog != null) {
				dialog.cancel();
			}
			// Returns to the first tab after loading. Cleared first, so that checking the first tab
			// rebuilds its list even when it was already checked.
			radioGroup.clearCheck();
			((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
		}

	}
}
