/*
 * Main menu screen with buttons to Sms_Send and Sms_Record, an options menu, a back-key exit
 * prompt and a rotating advertisement banner. LoadAdvertise starts a background thread that walks
 * Const.advertise, loads each picture once, and hands each entry to a main-thread Handler that
 * shows it and makes a tap open its link. The thread keeps cycling until onDestroy sets destroyed,
 * which both of its loops check.
 */
package lorlera.xxt.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

import lorlera.xxt.R;
import lorlera.xxt.comm.Const;
import lorlera.xxt.json.Advertise;
import lorlera.xxt.listener.GotoActivity;

public class Home extends Activity {
	
	ImageButton imb_SendSms,imb_SearchSms;
	ImageView img_advertise;
	/**
	 * Written on the main thread and read by the banner thread; volatile makes the change visible
	 * there so the loop stops after the activity is destroyed.
	 */
	volatile boolean destroyed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);		
		
		imb_SendSms = (ImageButton) findViewById(R.id.imb_Sms_Send);
		imb_SendSms.setOnClickListener(new GotoActivity(this, Sms_Send.class));

		imb_SearchSms = (ImageButton) findViewById(R.id.imb_Sms_Search);
		imb_SearchSms.setOnClickListener(new GotoActivity(this, Sms_Record.class));
		
		img_advertise = (ImageView) findViewById(R.id.img_advertise);
		LoadAdvertise();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		menu.add(Menu.NONE, Menu.FIRST, 1, "关于");
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "重新登陆");
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {		
		switch(item.getItemId()){
		// Menu.FIRST+1 reopens the login screen and closes this one; every other item, including
		// Menu.FIRST, opens About.
		case Menu.FIRST+1:
			Intent intent = new Intent(this, Go_Login.class);
			startActivity(intent);
			finish();
			break;
		default:
			Intent aintent = new Intent(this, About.class);
			startActivity(aintent);
			break;
		}		
		return super.onOptionsItemSelected(item);
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
	
		// Back opens a confirmation dialog instead of calling super, so the activity finishes only
		// from the positive button.
		if(keyCode == KeyEvent.KEYCODE_BACK){			
			new AlertDialog.Builder(this)
			.setTitle("退出")
			.setMessage("真的要退出校讯通吗?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {				
				public void onClick(DialogInterface dialog, int which) {
					Home.this.finish();					
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {				
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.show();					
		}
		
		return false;
	}

	void LoadAdvertise(){
		if(Const.advertise!=null && Const.advertise.size()>0){
			
			// Created here on the main thread, so handleMessage runs there and may update
			// img_advertise.
			final Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					final Advertise advertise = (Advertise)msg.obj;						
					
					img_advertise.setImageDrawable(advertise.Image.get());
					img_advertise.setScaleType(ImageView.ScaleType.FIT_XY);
					img_advertise.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							// Entries with a null or empty link still show their image but do
							// nothing when tapped.
							if(advertise.getLink()!=null && !advertise.getLink().equals("")) {
								Intent intent = new Intent();    
								intent.setData(Uri.parse(advertise.getLink()));
								intent.setAction(Intent.ACTION_VIEW);
								Home.this.startActivity(intent);
							}	
						}
					});					
				}
			};
			
			Thread thread = new Thread(){
				@Override
				public void run() {
					while(!destroyed){
						for(int i=0;i<Const.advertise.size() && !destroyed;i++){
							try {		
								Advertise advertise = Const.advertise.get(i);
								// A picture is downloaded only when it was never loaded or its
								// SoftReference was cleared, so later rounds reuse cached
								// drawables.
								if(advertise.Image==null || advertise.Image.get()==null){									
									String url = Const.advertise.get(i).getPicture();
									InputStream is = new URL(url).openStream();
									Drawable drawable;
									try {
										drawable = Drawable.createFromStream(is, "src");
									} finally {
										is.close();
									}
									advertise.Image = new SoftReference<Drawable>(drawable);
								}
								
								Message message = handler.obtainMessage(0, advertise);
								handler.sendMessage(message);		
								// Each shown entry stays up for five seconds; after the last index
								// the outer loop restarts the for loop at 0.
								sleep(5*1000);
							} catch (Exception e) {
								// A failure on one entry is logged and the loop moves on to the
								// next index.
								e.printStackTrace();
							}
						}
					}
				}
			};
			
			thread.start();
		}
	}
}
