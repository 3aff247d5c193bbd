/*
 * Splash screen that checks the server for an update as soon as it is created, then either
 * installs a downloaded package or routes the user onward. The inner AsyncTask fetches update info
 * off the main thread, streams any new package to update.apk under Const.PATH_ROOT while reporting
 * progress, and returns "OK" or a message. onPostExecute then starts the package installer, or
 * reads the "xxt" preferences to choose between an automatic SyncLogin, the Go_Login screen and
 * the Demo screen.
 */
package lorlera.xxt.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lorlera.xxt.R;
import lorlera.xxt.bll.SyncLogin;
import lorlera.xxt.comm.Const;
import lorlera.xxt.comm.Utility;
import lorlera.xxt.json.UpdateInfo;

public class First extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first);		
		
		Update up = new Update();
		up.execute();		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	/**
	 * onPreExecute builds the dialog before any progress arrives, so onProgressUpdate and
	 * onPostExecute can assume dialog is set.
	 */
	class Update extends AsyncTask<Void, String, String>{
        ProgressDialog dialog;
        
        @Override
        protected void onPostExecute(String result) {
        	super.onPostExecute(result);        	
        	dialog.dismiss();
        	
        	// Only the successful download path returns "OK"; any other string, including the
        	// server message, falls through to navigation without being shown.
        	if(result=="OK"){
        		Intent intent = new Intent(Intent.ACTION_VIEW);
        		Uri uri = Uri.parse("file://"+Const.PATH_ROOT+"/update.apk");
        		intent.setDataAndType(uri, "application/vnd.android.package-archive");
        		startActivity(intent);
        		finish();	
        	}else{
        		SharedPreferences settings = getSharedPreferences("xxt", Context.MODE_PRIVATE);
        		// Without the demo flag the Demo screen runs; once it is set, stored credentials
        		// trigger a background login instead of the login screen.
        		boolean isdemo = settings.getBoolean("demo", false);
        		if(isdemo){
        			String username = settings.getString("username", null);
        			String password = settings.getString("password", null);
        			
        			if(username!=null && password!=null){
        				SyncLogin sl = new SyncLogin(First.this);
        				sl.execute(username,password);
        			}else{
        				Intent intent = new Intent(First.this, Go_Login.class);
	        			startActivity(intent);
	                	finish();
        			}        			    			
        			
        		}else{
        			Intent intent = new Intent(First.this, Demo.class);
        			startActivity(intent);
                	finish();
        		}
        		
        	}        	
        }
        
        @Override
        protected void onPreExecute() {
        	super.onPreExecute();
            dialog = new ProgressDialog(First.this);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
            dialog.setTitle("程序更新");
        }
        
        @Override
        protected void onProgressUpdate(String... values) {
        	super.onProgressUpdate(values);
        	
        	// The argument count encodes the update kind: one value sets the message and shows the
        	// dialog, two set the maximum from values[1], three set the progress from values[2];
        	// e.g. publishProgress(null,null,"2048") sets progress to 2048.
        	switch(values.length){
        	case 2:
        		dialog.setMax(Integer.parseInt(values[1]));
        		break;
        	case 3:
        		dialog.setProgress(Integer.parseInt(values[2]));
        		break;
        	default:
        		dialog.setMessage(values[0]);
        		dialog.show();
        		break;
        	}
        }
        
		@Override
		protected String doInBackground(Void... params) {	
			String result = null;
			String url = Const.URL_UPDATE_INFO + "&version=" + getResources().getString(R.string.app_version);
			
			UpdateInfo info = Utility.GetJosnFromUrl(url, UpdateInfo.class);
			// A result above 100 means a package must be downloaded, and info.getMessage() is then
			// the path appended to Const.URL_DOMAIN; otherwise the message is returned as is.
			if(info.getResult()>100){				
				publishProgress("正在更新程序。。。");
				
				File filedir = new File(Const.PATH_ROOT);
				if(!filedir.exists()){
					filedir.mkdir();
				}				
				
				// The same result value that passed the check becomes the dialog maximum.
				publishProgress(null,String.valueOf(info.getResult()));

				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {						
					URL fileurl = new URL(Const.URL_DOMAIN + info.getMessage());		
											
					conn = (HttpURLConnection) fileurl.openConnection();						
					is = conn.getInputStream();
					
					File file = new File(filedir+"/update.apk");
					if(file.exists()){
						file.delete();						
					}
											
					file.createNewFile();
					fos = new FileOutputStream(file);	
					
					int length;
					int curprogress = 0;
					byte[] buffer = new byte[1024];
					// Each read of up to 1024 bytes advances the running total, e.g. three full
					// reads report 1024, 2048, then 3072.
					while((length=is.read(buffer))!=-1){
						fos.write(buffer,0,length);
						curprogress+=length;
												
						publishProgress(null,null,String.valueOf(curprogress));					
					}
						
					fos.flush();
					fos.close();
					
					result = "OK";
				}catch (Exception e) {
					e.printStackTrace();
					result = "下载异常，请检查网络。";
				}finally {
					try {
						if(fos!=null) fos.close();
						if(is!=null) is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if(conn!=null) conn.disconnect();
				}							 
			}else{
				result = info.getMessage();
			}
	
			return result;
		}
    	
    }		
}
