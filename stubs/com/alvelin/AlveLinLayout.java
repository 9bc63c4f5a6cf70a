/*
 * Stand-in for the ad service SDK's ad view (the SDK itself can't be had, and ads are not
 * rebuilt): a plain placeholder with the word "Ad". Shown with a listener, it reports a request
 * and a received ad; a tap reports a click. No network, no other events.
 */
package com.alvelin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AlveLinLayout extends TextView {
	private AlveLinListener listener;

	public AlveLinLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AlveLinLayout(Context context, String id, boolean expressMode) {
		super(context);
		init();
	}

	public AlveLinLayout(Context context, String id, int adSize) {
		super(context);
		init();
	}

	private void init() {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.YELLOW);
		setMinHeight(100);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickAd();
				}
			}
		});
	}

	public void setAlveLinListener(AlveLinListener l) {
		listener = l;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onRequestAd();
			listener.onReceiveAd();
		}
	}
}
