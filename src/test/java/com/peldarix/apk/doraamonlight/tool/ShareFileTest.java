/*
 * Checks ShareFile against the raw preference file it writes, named after the package. It covers
 * the point balance, the once-a-day check, the unlock markers, and how the saved light picks its
 * bitmaps and animation.
 */
package com.peldarix.apk.doraamonlight.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldarix.apk.doraamonlight.R;
import com.peldarix.apk.doraamonlight.bean.StyleEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings store's rules. */
@RunWith(RobolectricTestRunner.class)
public class ShareFileTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final ShareFile sh = new ShareFile(app);
	private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(),
			Context.MODE_PRIVATE);

	@Test
	public void pointsRoundTripThroughBase64AndNeverGoNegative() {
		sh.addPoint();
		sh.addPointTen();
		// From a fresh store, addPoint and addPointTen together give 12, so taking 1 returns and
		// stores 11, which is kept in Base64 form.
		assertEquals(11, sh.subPoint(1));
		assertEquals("MTE=", prefs.getString("point", null));
		assertEquals(11, sh.getPoint());

		// A subtraction that would go below zero returns the negative result but saves nothing, so
		// the balance stays 11.
		assertEquals(-9, sh.subPoint(20));
		assertEquals(11, sh.getPoint());

		// Reaching exactly zero is allowed, and zero is stored as plain text rather than in Base64
		// form.
		assertEquals(0, sh.subPoint(11));
		assertEquals("0", prefs.getString("point", null));
		assertEquals(0, sh.getPoint());
	}

	@Test
	public void dailyCheckIsTrueOncePerDay() {
		// The first call records today, so a second call on the same day gives false.
		assertTrue(sh.isGetPointToday());
		assertFalse(sh.isGetPointToday());
	}

	@Test
	public void unlockMarkersReadBackAsSet() {
		assertFalse(sh.isBK2Unlock() || sh.isMMUnlock() || sh.isStyle2UnLock());
		sh.bk2Unlock();
		sh.mmUnlock();
		sh.style2Unlock();
		assertTrue(sh.isBK2Unlock() && sh.isMMUnlock() && sh.isStyle2UnLock());
	}

	@Test
	public void lightImageAndAnimationFollowTheSavedLight() throws Exception {
		// The default light, lit: imgs/main_light_1_2.PNG, yellow in the middle.
		assertEquals(0xFFFFEB3B, sh.getBitmap(StyleEnum.Light, true).getPixel(60, 60));
		assertEquals(0xFF616161, sh.getBitmap(StyleEnum.Light, false).getPixel(60, 60));
		assertEquals(R.anim.anime_light_1, sh.getLightAnime());

		// In both cases the animation matches the light number in the saved path: 1, then 3.
		sh.save(StyleEnum.Light, "imgs/main_light_3_1.PNG");
		assertEquals(0xFFF48FB1, sh.getBitmap(StyleEnum.Light, true).getPixel(60, 60));
		assertEquals(R.anim.anime_light_3, sh.getLightAnime());
	}
}
