/*
 * Lists the message templates held in Const.phrases as category and text rows. Tapping a row
 * returns its text to the caller with RESULT_FIRST_USER. Refresh reloads the templates in the
 * background and then swaps in a fresh adapter, and return leaves with RESULT_CANCELED.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import lorlera.xxt.R;
import lorlera.xxt.comm.Const;
import lorlera.xxt.comm.DownnLoadData;
import lorlera.xxt.json.SmsPhrase;

public class Sms_Phrase extends Activity {
	ListView list_sms_phrase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_phrase);
		list_sms_phrase = (ListView) findViewById(R.id.list_sms_phrase);
		// The adapter reads Const.phrases as it is, with no load first, so the list is empty until
		// data exists.
		list_sms_phrase.setAdapter(new ListAdapter());

		Button btn_refresh = (Button) findViewById(R.id.sys_btn_refresh);
		btn_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LoadSmsPhrase lsp = new LoadSmsPhrase();
				lsp.execute();
			}
		});

		Button btn_return = (Button) findViewById(R.id.sys_btn_return);
		btn_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// RESULT_CANCELED makes Sms_Send ignore the return and keep its text.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	class ListAdapter extends BaseAdapter {

		/**
		 * Caches one built row per position, so a row keeps its text until the adapter is
		 * replaced.
		 */
		private Map<Integer, View> rowViews = new HashMap<Integer, View>();

		@Override
		public int getCount() {
			// A null list counts as zero rows, so getView is never asked for a position.
			return Const.phrases == null ? 0 : Const.phrases.size();
		}

		@Override
		public Object getItem(int position) {
			return Const.phrases == null ? null : Const.phrases.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = rowViews.get(position);
			if (view == null) {
				view = LayoutInflater.from(Sms_Phrase.this).inflate(
						R.layout.sms_phrase_item, null);
				// Made final so the click listener can capture this row's template.
				final SmsPhrase phrase = (SmsPhrase) getItem(position);

				((TextView) view.findViewById(R.id.lbl_sms_phrase_category))
						.setText(phrase.getCategoryName());
				((TextView) view.findViewById(R.id.lbl_sms_phrase_content))
						.setText(phrase.getDescript());

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// RESULT_FIRST_USER with "Phrase" is read by Sms_Send for request 1,
						// which appends the text to the message.
						Intent intent = new Intent(Sms_Phrase.this,
								Sms_Send.class);
						intent.putExtra("Phrase", phrase.getDescript());
						setResult(RESULT_FIRST_USER, intent);
						finish();
					}
				});
				rowViews.put(position, view);
			}
			return view;
		}
	}

	class LoadSmsPhrase extends AsyncTask<Void, Void, Void> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(Sms_Phrase.this, "加载服务器数据",
					"正在加载短信模板，请稍候。。。");
		}

		@Override
		protected Void doInBackground(Void... params) {
			DownnLoadData.LoadSmsPhrase();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.cancel();
			}
			// A new adapter drops the cached rows, which would otherwise keep showing the old
			// templates.
			list_sms_phrase.setAdapter(new ListAdapter());
		}

	}
}
