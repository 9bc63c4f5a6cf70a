/*
 * Robolectric tests that launch Invoker with ad extras for one ad type, run the main looper, then
 * drive ad callbacks and read the counts Invoker writes into TextViews. Ad views are AlveLinLayout
 * objects, which report onRequestAd and onReceiveAd when attached to a window with a listener, and
 * onClickAd when tapped. So each attached ad view raises two of the counters by one. The ids read
 * here come from the app's R class and hold numbers as text.
 */
package com.alvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldarix.apk.doraamonlight.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ad test screen counts the ad callbacks. */
@RunWith(RobolectricTestRunner.class)
public class InvokerTest {

	/**
	 * Builds the intent with ad_mode 1, the given ad_type and fixed mogo_id and express_mode
	 * values, then runs the activity to resumed with window focus. It then idles the main looper
	 * so that work Invoker posts during setup has run before any view is read.
	 */
	private Invoker start(int adType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Invoker.class)
				.putExtra("ad_mode", 1).putExtra("ad_type", adType)
				.putExtra("mogo_id", "test").putExtra("express_mode", false);
		Invoker invoker = Robolectric.buildActivity(Invoker.class, intent).setup()
				.windowFocusChanged(true).get();
		shadowOf(Looper.getMainLooper()).idle();
		return invoker;
	}

	private static String text(Invoker invoker, int id) {
		return ((TextView) invoker.findViewById(id)).getText().toString();
	}

	private static ViewGroup content(Invoker invoker) {
		return (ViewGroup) invoker.findViewById(android.R.id.content);
	}

	@Test
	public void bannerCountsRequestImpressionAndClick() {
		Invoker invoker = start(0);
		assertEquals(1, AlveLinManager.testMode);
		assertEquals(View.INVISIBLE, invoker.findViewById(R.id.btn_full_ad).getVisibility());
		assertTrue(((AnimationDrawable) invoker.findViewById(R.id.iv_speed).getBackground())
				.isRunning());
		ViewGroup content = content(invoker);
		// The test takes the last child of the content view as the banner; tapping it reports
		// onClickAd, while the failure and real-click callbacks are called directly.
		content.getChildAt(content.getChildCount() - 1).performClick();
		invoker.onFailedReceiveAd();
		invoker.onRealClickAd();
		// Advances the paused looper clock by 3 seconds so that delayed main-thread tasks also run
		// before the counts are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertEquals("1", text(invoker, R.id.iv_light));
		assertEquals("1", text(invoker, R.id.tv_point));
		assertEquals("1", text(invoker, R.id.iv_bk));
		assertEquals("1", text(invoker, R.id.iv_serverwork));
		assertEquals("1", text(invoker, R.id.tv_failed));
		assertEquals("2", text(invoker, R.id.tv_time));
	}

	@Test
	public void eachButtonTapAddsAFullScreenAd() {
		// With ad_type 1 the full-ad button is shown, and each tap adds one ad view. Each attach
		// reports a request and a receipt, so after two taps the two labels the banner test read
		// as 1 read 2.
		Invoker invoker = start(1);
		int before = content(invoker).getChildCount();
		View button = invoker.findViewById(R.id.btn_full_ad);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 2, content(invoker).getChildCount());
		assertEquals("2", text(invoker, R.id.iv_light));
		assertEquals("2", text(invoker, R.id.tv_point));
	}

	@Test
	public void videoAdsAreNotSupported() {
		start(2);
		assertEquals("目前不支持视频广告", ShadowToast.getTextOfLatestToast());
	}
}
