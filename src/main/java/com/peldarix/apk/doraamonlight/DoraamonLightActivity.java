/*
 * Runs the lamp screen: each tap on the body cycles the lamp through off, on and flashing, driving
 * the CloudLed, a voice sound and the light image. ShareFile supplies the saved voice setting, the
 * point balance and the style bitmaps. onCreate plays background music and may award daily points.
 * onResume rebinds the views and replays the current state through logic. onPause turns the light
 * off, and onDestroy releases the light and both players. An ad click adds a point.
 */
package com.peldarix.apk.doraamonlight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvelin.AlveLinLayout;
import com.alvelin.AlveLinListener;
import com.peldarix.apk.doraamonlight.bean.StyleEnum;
import com.peldarix.apk.doraamonlight.tool.CloudLed;
import com.peldarix.apk.doraamonlight.tool.ShareFile;

import java.io.IOException;

public class DoraamonLightActivity extends Activity implements View.OnClickListener,
		AlveLinListener {

	private ImageView ivBody;
	private ImageView ivVoice;
	private ImageView ivBk;
	private ImageView ivHead;
	private ImageView ivExp;
	private ImageView ivApp;
	private ImageView ivLight;
	private ImageView ivServerWork;

	private ShareFile sh;

	private MediaPlayer bgmMp;
	private MediaPlayer mp;
	/**
	 * Current lamp state, always one of the three constants below; it starts at LIGHT_OFF.
	 */
	private int flag = 0;
	private CloudLed c = new CloudLed();

	/** 一次台灯模式 */
	private final int LIGHT_OFF = 0;
	/** 二次台灯模式 */
	private final int LIGHT_ON = 1;
	/** 三次台灯模式（闪动） */
	private final int LIGHT_FLASH = 2;

	private AlveLinLayout adLay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		/** 初始化变量 */
		sh = new ShareFile(this);

		bgmMp = MediaPlayer.create(this, R.raw.bgm);
		bgmMp.setLooping(false);
		// Background music is started only here; the voice toggle in onClick pauses it but never
		// restarts it.
		if (sh.isVoiceOn()) {
			bgmMp.start();
		}
		
		// When ShareFile reports that today's reward is due, ten points are added and a toast
		// shows.
		if (sh.isGetPointToday()) {
			sh.addPointTen();
			Toast.makeText(this, "今天第一次登录，奖励10点积分", 3000).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The light and the players are released only here; onPause just turns the light off.
		c.release();
		// Both fields are nulled after release so no later code reuses a released object.
		c = null;

		bgmMp.release();
		bgmMp = null;

		if (mp != null) {
			mp.release();
		}
		mp = null;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Running setView on every resume reloads the style bitmaps, for example after returning
		// from StyleActivity, and re-applies the lamp state that onPause switched off.
		setView();
	}

	private void setView() {
		try {
			adLay = (AlveLinLayout) findViewById(R.id.alvelin_layout);
			adLay.setAlveLinListener(DoraamonLightActivity.this);

			ivBody = (ImageView) findViewById(R.id.iv_body);
			ivVoice = (ImageView) findViewById(R.id.iv_voice);

			ivBk = (ImageView) findViewById(R.id.iv_bk);
			ivHead = (ImageView) findViewById(R.id.iv_head);
			ivExp = (ImageView) findViewById(R.id.iv_exp);
			ivApp = (ImageView) findViewById(R.id.iv_app);
			ivLight = (ImageView) findViewById(R.id.iv_light);
			ivServerWork = (ImageView) findViewById(R.id.iv_serverwork);
			
			ivServerWork.setOnClickListener(this);
			ivBody.setOnClickListener(this);

			// Replays the saved state, so with voice on an on or flashing lamp also replays the
			// voice sound on each resume.
			logic(this.flag);

			if (sh.isVoiceOn()) {
				ivVoice.setImageResource(R.drawable.voice_on);
			} else {
				ivVoice.setImageResource(R.drawable.voice_off);
			}
			ivVoice.setOnClickListener(this);

			ivBk.setImageBitmap(sh.getBitmap(StyleEnum.Background, false));
			ivHead.setImageBitmap(sh.getBitmap(StyleEnum.Head_Ornaments, false));
			ivExp.setImageBitmap(sh.getBitmap(StyleEnum.Expression, false));
			ivApp.setImageBitmap(sh.getBitmap(StyleEnum.Appearance, false));

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies lamp state f: any old voice player is released before a new one is made, so at most
	 * one exists; values outside 0 to 2 do nothing.
	 */
	private void logic(int f) throws IOException {

		switch (f) {
		case LIGHT_OFF:

			if (mp != null) {
				mp.release();
			}
			mp = null;

			c.turnOff();
			// The boolean picks the lit or unlit light bitmap from the chosen style.
			ivLight.setImageBitmap(sh.getBitmap(StyleEnum.Light, false));
			break;
		case LIGHT_ON:
			if (sh.isVoiceOn()) {
				if (mp != null) {
					mp.release();
				}
				mp = null;

				mp = MediaPlayer.create(this, R.raw.voice);
				mp.setLooping(false);
				mp.start();
			}

			c.turnOn();
			ivLight.setImageBitmap(sh.getBitmap(StyleEnum.Light, true));
			break;
		case LIGHT_FLASH:
			if (sh.isVoiceOn()) {
				if (mp != null) {
					mp.release();
				}
				mp = null;

				mp = MediaPlayer.create(this, R.raw.voice);
				mp.setLooping(false);
				mp.start();
			}

			c.flashLight();
			// getLightAnime returns a resource id whose drawable must be an animation for the cast
			// below to succeed.
			ivLight.setImageResource(sh.getLightAnime());
			AnimationDrawable fireAnime = (AnimationDrawable) ivLight
					.getDrawable();
			fireAnime.start();
			break;
		default:
			break;
		}

	}

	public void onClick(View v) {
		if (v.getId() == R.id.iv_voice) {
			if (sh.isVoiceOn()) {
				if (bgmMp.isPlaying()) {
					bgmMp.pause();
				}
				sh.saveVoice(false);
				ivVoice.setImageResource(R.drawable.voice_off);
			} else {
				sh.saveVoice(true);
				ivVoice.setImageResource(R.drawable.voice_on);
			}
		} else if (v.getId() == R.id.iv_serverwork){
			Intent intent = new Intent(DoraamonLightActivity.this,StyleActivity.class);
			startActivity(intent);
			
		}else {

			/** 下面开始给台灯执行动作 */

			if (flag == LIGHT_FLASH) {
				flag = LIGHT_OFF;
			} else {
				flag++;
			}

			try {
				logic(flag);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		// LIGHT_OFF needs nothing here because logic already turned the light off in that state.
		switch (this.flag) {
		case LIGHT_ON:
			c.turnOff();
			break;
		case LIGHT_FLASH:
			c.turnOff();
			break;
		default:
			break;
		}
		super.onPause();
	}

	@Override
	public void onClickAd() {
		// The only ad callback with an effect; the others are empty.
		sh.addPoint();
	}

	@Override
	public void onCloseAd() {
	}

	@Override
	public void onCloseMogoDialog() {
	}

	@Override
	public void onFailedReceiveAd() {
	}

	@Override
	public void onRealClickAd() {
	}

	@Override
	public void onReceiveAd() {
	}

	@Override
	public void onRequestAd() {
	}
}
