/*
 * Shows an ad layout chosen by launch extras and counts each ad listener callback on screen. Type
 * 0 adds a banner at the bottom, type 1 shows a button that adds a new full layout on every tap,
 * and type 2 only shows a toast. Each callback logs and posts a one-shot runnable that bumps its
 * counter and writes it to a TextView. A separate runnable re-posts itself every second to show
 * elapsed seconds until onDestroy removes it.
 */
package com.alvelin;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldarix.apk.doraamonlight.R;

public class Invoker extends Activity implements AlveLinListener{

	private boolean expressMode;
	private int adMode;
	private int adType;
	private Button showFullAd;
	/**
	 * Created while the activity is constructed, so every posted runnable runs on that thread and
	 * all counter and view updates go through it.
	 */
	Handler handle = new Handler();
	/**
	 * Kept as a field because inside the anonymous click listener `this` is the listener, not the
	 * activity.
	 */
	private AlveLinListener adlistener = this;
	private AlveLinLayout alveLinLayoutFull;
	private String mogoID;
	/**
	 * The posted runnables reach these views; they are set in onCreate before any ad layout is
	 * created.
	 */
	public TextView impNum;
	public TextView reqNum;
	public TextView clickNum;
	public TextView adList;
	public TextView realClickNum;
	public TextView nullNum;
	private ImageView speedImg;
	private AnimationDrawable speedFrame;
	/**
	 * Each counter is changed only inside its matching runnable and starts at 0.
	 */
	private int requestNum = 0;
	private int impressNum = 0;
	private int clickedNum = 0;
	private int realNum = 0;
	private int nulledNum = 0;
	
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setContentView(R.layout.invoker);
		
		
		
		// Bundle getters return 0, false or null for missing keys, so a missing ad_type selects
		// the banner branch.
		Bundle bundle = this.getIntent().getExtras();
		adMode = bundle.getInt("ad_mode");
		adType = bundle.getInt("ad_type");
		mogoID = bundle.getString("mogo_id");
		expressMode = bundle.getBoolean("express_mode");
		reqNum = (TextView) this.findViewById(R.id.iv_light);
		impNum = (TextView) this.findViewById(R.id.tv_point);
		clickNum = (TextView) this.findViewById(R.id.iv_bk);
		realClickNum = (TextView) this.findViewById(R.id.iv_serverwork);
		nullNum = (TextView) this.findViewById(R.id.tv_failed);
		adList = (TextView) this.findViewById(R.id.tv_time);
		speedImg = (ImageView) this.findViewById(R.id.iv_speed);
		// The cast requires the background of iv_speed to be an animation drawable; it is started
		// in onWindowFocusChanged, not here.
		speedFrame = (AnimationDrawable) speedImg.getBackground();	
		
		showFullAd = (Button) this.findViewById(R.id.btn_full_ad);
			
		// Starts the elapsed-time loop before any ad layout exists, so the first value appears one
		// second after creation.
		handle.postDelayed(getinfo, 1000);
		
		if (adType == 0) {
			AlveLinLayout alveLinLayoutCode = new AlveLinLayout(this,mogoID, expressMode);
			Log.v("adMode","" + adMode);
			// Only the banner branch copies adMode into the static AlveLinManager.testMode, after
			// this layout is constructed.
			AlveLinManager.testMode = adMode;
			// 设置广告大小
			LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			
			// 广告显示于最底层
			params.bottomMargin = 0;
	
			alveLinLayoutCode.setAlveLinListener(this);
			params.gravity = Gravity.BOTTOM;
	
			addContentView(alveLinLayoutCode, params);
			showFullAd.setVisibility(View.INVISIBLE);
		} else if (adType == 1) {
			showFullAd.setVisibility(View.VISIBLE);
			showFullAd.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Every tap builds and adds another layout; earlier ones stay in the content
					// view, and the field keeps only the newest.
					alveLinLayoutFull = new AlveLinLayout(Invoker.this,mogoID, 6);
					alveLinLayoutFull.setAlveLinListener(adlistener);
					LayoutParams paramsFull = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					addContentView(alveLinLayoutFull, paramsFull);
				}
			});
		}  else if (adType == 2){
			// No ad view is added and the full-ad button keeps its layout visibility.
			Toast.makeText(this, "目前不支持视频广告", Toast.LENGTH_LONG).show();
		}
	}
	
    public void onWindowFocusChanged(boolean hasFocus){
    	// The isRunning check starts the animation once; later focus changes leave it running.
    	if(!speedFrame.isRunning()){
    		speedFrame.start();
    	}
    	super.onWindowFocusChanged(hasFocus);
    }
    
	public void onCloseAd() {
		Log.v("onCloseAd","=====onCloseAd=====");
	}

	public void onCloseMogoDialog() {
		Log.v("onCloseMogoDialog","=====onCloseMogoDialog=====");
	}
	
	
	public int m_nTime = 0;
	Runnable getinfo = new Runnable(){
		public void run(){
			
			// Post-increment shows 0 on the first tick, then 1, 2 and so on, one per second.
			adList.setText("" + m_nTime++);
			// Re-posting itself forms the endless loop that onDestroy breaks with removeCallbacks.
			handle.postDelayed(getinfo, 1000);
		}
	};
	
	Runnable failed = new Runnable() {
		
		public void run() {
			nulledNum++;
			nullNum.setText("" + nulledNum);
		}
	};
	
	public void onFailedReceiveAd() {
		Log.v("onFailedReceiveAd","=====onFailedReceiveAd=====");
		// The callback does not touch the view itself; the update waits for the handler's thread.
		handle.post(failed);
	}
	
	Runnable request = new Runnable() {
		
		public void run() {
			 requestNum++;
			 reqNum.setText("" + requestNum);	
		}
	};
	
	public void onRequestAd() {
		Log.v("onRequestAd","=====onRequestAd=====");
		handle.post(request);
	}
	
	Runnable click = new Runnable() {
		
		public void run() {
			 clickedNum++;
			 clickNum.setText("" + clickedNum);			
		}
	};

	public void onClickAd() {
		Log.v("onClickAd","=====onClickAd=====");
		handle.post(click);
	}
	
	Runnable receive = new Runnable() {
		
		public void run() {
			 impressNum++;
			 impNum.setText("" + impressNum);	
		}
	};

	public void onReceiveAd() {
		Log.v("onReceiveAd","=====onReceiveAd=====");
	    handle.post(receive);
	}
	Runnable realClick = new Runnable() {
		
		public void run() {
			realNum++;
			realClickNum.setText("" +  realNum);	
		}
	};
	public void onRealClickAd() {
		Log.v("onRealClickAd","=====onRealClickAd=====");
		handle.post(realClick);
	}
	
	protected void onPause() {
		super.onPause();
	}


	protected void onDestroy() {
		// Only this runnable re-posts itself, so it is the only one that must be removed; pending
		// one-shot counter runnables are left alone.
		handle.removeCallbacks(getinfo);
		super.onDestroy();
	}
}
