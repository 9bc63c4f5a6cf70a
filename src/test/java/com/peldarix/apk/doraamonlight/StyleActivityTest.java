/*
 * Opens StyleActivity the way the lamp does: it taps iv_serverwork on a running
 * DoraamonLightActivity and builds the screen from the intent that tap started. That lamp start is
 * the first of the day, so the style screen begins with 10 points. The tests cover the previews,
 * the point label, the category menu and item list, buying, refusal with no points, the ad reward
 * and the return to the lamp. The return is checked by resuming the lamp through the kept
 * controller.
 */
package com.peldarix.apk.doraamonlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldarix.apk.doraamonlight.bean.StyleEnum;
import com.peldarix.apk.doraamonlight.tool.ShareFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The style screen, opened from the lamp screen as the app does. */
@RunWith(RobolectricTestRunner.class)
public class StyleActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final ShareFile sh = new ShareFile(app);
	private ActivityController<DoraamonLightActivity> lampController;
	private StyleActivity style;

	@Before
	public void openFromTheLamp() {
		// Needed because the lamp plays sounds as soon as it starts, as in
		// DoraamonLightActivityTest.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		lampController = Robolectric.buildActivity(DoraamonLightActivity.class).setup();
		DoraamonLightActivity lamp = lampController.get();
		lamp.findViewById(R.id.iv_serverwork).performClick();
		Intent intent = shadowOf(lamp).getNextStartedActivity();
		assertEquals(StyleActivity.class.getName(), intent.getComponent().getClassName());
		style = Robolectric.buildActivity(StyleActivity.class, intent).setup().get();
	}

	private ViewGroup list(int id) {
		return (ViewGroup) style.findViewById(id);
	}

	private int pixel(int id, int x, int y) {
		return DoraamonLightActivityTest.pixel((ImageView) style.findViewById(id), x, y);
	}

	private String label() {
		return ((TextView) style.findViewById(R.id.tv_point)).getText().toString();
	}

	@Test
	public void showsPreviewsPointsMenusAndItems() {
		assertEquals(0xFFFFEB3B, pixel(R.id.iv_light, 30, 29));
		assertEquals(0xFF87CEEB, pixel(R.id.iv_background, 30, 40));
		assertEquals("P: 10", label());
		// There are five categories on the left, and the first category's two items fill the
		// bottom list. Choosing the fourth category, the light, shows its four items, matching the
		// counts StyleHandlerTest reads from the catalogue.
		assertEquals(5, list(R.id.ll_left_list).getChildCount());
		assertEquals(2, list(R.id.ll_bottom_list).getChildCount());
		assertEquals(0xFFFDD835, DoraamonLightActivityTest.pixel(
				(ImageView) list(R.id.ll_bottom_list).getChildAt(0), 5, 5));

		list(R.id.ll_left_list).getChildAt(3).performClick();
		assertEquals(4, list(R.id.ll_bottom_list).getChildCount());
	}

	@Test
	public void buyingTakesAPointInEveryCategoryAndSavesTheLook() {
		// For category i the test opens menu i and buys its second item at 1 point, so the label
		// falls from 9 to 5. Each preview then shows the bought colour at its spot. Both paths are
		// saved, under current_<key>_bit and current_demo_<key>_bit. For i = 3 the main path is
		// imgs/main_light_2_1.PNG and the label reads P: 6.
		String[] keys = { "head", "exp", "app", "light", "bk" };
		String[] bought = { "head_2", "exp_2", "app_2", "light_2", "bk_moon" };
		int[] previews = { R.id.iv_head, R.id.iv_exp, R.id.iv_app, R.id.iv_light, R.id.iv_background };
		int[][] spots = { { 30, 7 }, { 30, 20 }, { 30, 50 }, { 30, 29 }, { 30, 40 } };
		int[] colours = { 0xFF8E24AA, 0xFFFF7043, 0xFFE53935, 0xFFFFFFFF, 0xFF1A237E };
		// Mode 0 is MODE_PRIVATE, so this is the same preference file ShareFileTest reads.
		SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
		for (int i = 0; i < 5; i++) {
			list(R.id.ll_left_list).getChildAt(i).performClick();
			list(R.id.ll_bottom_list).getChildAt(1).performClick();
			assertEquals("P: " + (9 - i), label());
			assertEquals(colours[i], pixel(previews[i], spots[i][0], spots[i][1]));
			String main = i == 3 ? "imgs/main_light_2_1.PNG" : "imgs/main_" + bought[i] + ".PNG";
			assertEquals(main, prefs.getString("current_" + keys[i] + "_bit", null));
			assertEquals("imgs/demo_" + bought[i] + ".PNG",
					prefs.getString("current_demo_" + keys[i] + "_bit", null));
		}
	}

	@Test
	public void withNoPointsNothingIsBought() throws Exception {
		// Drops the 10 starting points to 0, then tries to buy the second item of the category
		// shown first. The toast appears, and the head preview and the stored head bitmap keep
		// their grey.
		sh.subPoint(10);
		list(R.id.ll_bottom_list).getChildAt(1).performClick();
		assertEquals("对不起，您的点数不够了,点击广告获取更多点数", ShadowToast.getTextOfLatestToast());
		assertEquals(0, sh.getPoint());
		assertEquals(0xFF9E9E9E, pixel(R.id.iv_head, 60, 145));
		assertEquals(0xFF9E9E9E, sh.getBitmap(StyleEnum.Head_Ornaments, false).getPixel(60, 145));
	}

	@Test
	public void adTapAddsTwoPointsToTheLabel() {
		style.findViewById(R.id.alvelin_layout).performClick();
		assertEquals("P: 12", label());
	}

	@Test
	public void backToTheLampShowsTheBoughtLight() {
		// Buys the third light item. Then iv_right returns to the lamp with
		// FLAG_ACTIVITY_CLEAR_TOP and finishes the style screen.
		list(R.id.ll_left_list).getChildAt(3).performClick();
		list(R.id.ll_bottom_list).getChildAt(2).performClick();
		style.findViewById(R.id.iv_right).performClick();
		Intent back = shadowOf(style).getNextStartedActivity();
		assertEquals(DoraamonLightActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(style.isFinishing());

		// Pausing and then resuming makes the lamp reload the saved look. The new light shows its
		// unlit colour, then its lit colour, then the anime_light_3 animation. The last tap turns
		// it off so that flashing stops before teardown.
		lampController.pause().resume();
		DoraamonLightActivity lamp = lampController.get();
		ImageView light = (ImageView) lamp.findViewById(R.id.iv_light);
		assertEquals(0xFF4A148C, DoraamonLightActivityTest.centre(light));
		lamp.findViewById(R.id.iv_body).performClick();
		assertEquals(0xFFF48FB1, DoraamonLightActivityTest.centre(light));
		lamp.findViewById(R.id.iv_body).performClick();
		assertEquals(R.anim.anime_light_3, shadowOf(light.getDrawable()).getCreatedFromResId());
		lamp.findViewById(R.id.iv_body).performClick();
		lampController.pause().stop().destroy();
	}
}
