/*
 * Shows the SMS send records held in Const.smsrecords, with content, send time, count sent and
 * count succeeded. A background load starts when the screen opens and again on each refresh, and
 * each load replaces the adapter once it is done. The return button just closes the screen and
 * sets no result.
 */
package lorlera.xxt.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import lorlera.xxt.R;
import lorlera.xxt.comm.Const;
import lorlera.xxt.comm.DownnLoadData;
import lorlera.xxt.json.SmsRecord;

public class Sms_Record extends Activity {

	ListView list_sms_record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_record);

		Button btn_return = (Button) findViewById(R.id.sys_btn_return);
		btn_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button btn_refresh = (Button) findViewById(R.id.sys_btn_refresh);
		btn_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LoadSmsRecord lsr = new LoadSmsRecord();
				lsr.execute();
			}
		});

		list_sms_record = (ListView) findViewById(R.id.list_sms_record);
		// Set before the load so the list shows whatever is already held (nothing when null) while
		// the dialog is up.
		list_sms_record.setAdapter(new ListAdapter());

		// Loads as soon as the screen opens, unlike the phrase screen, which waits for refresh.
		LoadSmsRecord lsr = new LoadSmsRecord();
		lsr.execute();
	}

	class ListAdapter extends BaseAdapter {

		/**
		 * Caches rows by position, so new data shows up only through a new adapter.
		 */
		private Map<Integer, View> rowViews = new HashMap<Integer, View>();

		@Override
		public int getCount() {
			return Const.smsrecords == null ? 0 : Const.smsrecords.size();
		}

		@Override
		public Object getItem(int position) {
			return Const.smsrecords == null ? null : Const.smsrecords
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = rowViews.get(position);
			if (view == null) {
				view = LayoutInflater.from(Sms_Record.this).inflate(
						R.layout.sms_record_item, null);
				SmsRecord smsRecord = (SmsRecord) getItem(position);
				// A null record leaves the row blank, and that blank row is still cached.
				if (smsRecord != null) {
					((TextView) view.findViewById(R.id.lbl_sms_record_content))
							.setText(smsRecord.getSmsContent());
					((TextView) view.findViewById(R.id.lbl_sms_record_sendtime))
							.setText("时间：" + smsRecord.getSendTime());
					((TextView) view
							.findViewById(R.id.lbl_sms_record_sendcount))
							.setText("发送量：" + smsRecord.getMobileCount());
					((TextView) view
							.findViewById(R.id.lbl_sms_record_success))
							.setText("成功数：" + smsRecord.getSuccessCount());
				}
				rowViews.put(position, view);
			}
			return view;
		}
	}

	class LoadSmsRecord extends AsyncTask<Void, Void, Void> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(Sms_Record.this, "加载服务器数据",
					"正在加载今日短信记录，请稍候。。。");
		}

		@Override
		protected Void doInBackground(Void... params) {
			DownnLoadData.LoadSmsRecord();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.cancel();
			}
			// Replacing the adapter throws away the cached rows, so the freshly loaded records are
			// shown.
			list_sms_record.setAdapter(new ListAdapter());
		}

	}
}
