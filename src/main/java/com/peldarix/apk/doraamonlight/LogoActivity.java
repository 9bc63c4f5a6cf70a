/*
 * Splash screen that waits on a background thread, one second if ShareFile says the logo was
 * passed before and three seconds otherwise. It then opens the lamp screen, records that the logo
 * was passed, and finishes. onCreate starts the thread and onDestroy interrupts it.
 */
package com.peldarix.apk.doraamonlight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.peldarix.apk.doraamonlight.tool.ShareFile;

public class LogoActivity extends Activity {

	Thread t = new Thread(new Runnable() {

		@Override
		public void run() {
			try {
				ShareFile sh = new ShareFile(LogoActivity.this);
				if (sh.hasJumpLogo()) {
					Thread.sleep(1000);
				} else {
					Thread.sleep(3000);
				}
				Intent intent = new Intent(LogoActivity.this,
						DoraamonLightActivity.class);
				LogoActivity.this.startActivity(intent);
				// Saved after the main screen is started, so every later launch uses the
				// one-second wait.
				sh.saveJumpLogo(true);
				overridePendingTransition(android.R.anim.fade_in, 0);
				finish();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.logo);

		t.start();
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early stops the wait, so the main screen is not opened afterwards.
		t.interrupt();
		super.onDestroy();
	}
}
