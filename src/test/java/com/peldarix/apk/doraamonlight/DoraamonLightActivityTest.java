/*
 * Drives DoraamonLightActivity through an ActivityController and checks what it shows, plays and
 * sets on the camera. Settings are read through a ShareFile on the same application, and colours
 * by sampling ImageView bitmaps at fixed points. The torch is read from the flash mode of the last
 * opened shadow camera, and the players from private fields. Each test ends with pause, stop and
 * destroy so that the activity's players and light are released before the next test.
 */
package com.peldarix.apk.doraamonlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.peldarix.apk.doraamonlight.bean.StyleEnum;
import com.peldarix.apk.doraamonlight.tool.CloudLed;
import com.peldarix.apk.doraamonlight.tool.ShareFile;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The lamp screen: its look, light cycle, sound button, daily bonus and ad points. */
@RunWith(RobolectricTestRunner.class)
public class DoraamonLightActivityTest {
	/**
	 * Shares the application with the activity, so values saved here before start() are what the
	 * lamp loads.
	 */
	private final ShareFile sh = new ShareFile(RuntimeEnvironment.getApplication());
	private ActivityController<DoraamonLightActivity> controller;
	private DoraamonLightActivity lamp;

	@Before
	public void knowTheSounds() {
		// ShadowMediaPlayer needs media info for every data source the app sets; this gives each
		// source a 1000 ms duration and no preparation delay, so the sounds can play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private void start() {
		controller = Robolectric.buildActivity(DoraamonLightActivity.class).setup();
		lamp = controller.get();
	}

	/**
	 * Works only while the view holds a BitmapDrawable; any other drawable makes the cast throw.
	 */
	static int pixel(ImageView iv, int x, int y) {
		return ((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(x, y);
	}

	static int centre(ImageView iv) {
		return pixel(iv, 60, 60);
	}

	static String flashMode() {
		return Camera.open(ShadowCamera.getLastOpenedCameraId()).getParameters().getFlashMode();
	}

	/**
	 * Reads a private field by name, so it breaks if the activity's fields bgmMp or mp are
	 * renamed.
	 */
	private MediaPlayer player(String name) {
		return ReflectionHelpers.getField(lamp, name);
	}

	private void tap(int id) {
		lamp.findViewById(id).performClick();
	}

	@Test
	public void showsTheSavedLookAndPlaysMusic() {
		sh.save(StyleEnum.Background, "imgs/main_bk_moon.PNG");
		sh.save(StyleEnum.Head_Ornaments, "imgs/main_head_2.PNG");
		start();
		assertEquals(0xFF1A237E, centre((ImageView) lamp.findViewById(R.id.iv_bk)));
		assertEquals(0xFF8E24AA, pixel((ImageView) lamp.findViewById(R.id.iv_head), 60, 15));
		assertEquals(0xFF616161, centre((ImageView) lamp.findViewById(R.id.iv_light)));
		assertTrue(player("bgmMp").isPlaying());
		controller.pause().stop().destroy();
	}

	@Test
	public void bodyTapsCycleOffOnFlashingOff() throws Exception {
		start();
		ImageView light = (ImageView) lamp.findViewById(R.id.iv_light);

		tap(R.id.iv_body);
		assertEquals("torch", flashMode());
		assertEquals(0xFFFFEB3B, centre(light));
		assertTrue(player("mp").isPlaying());

		controller.pause();
		assertEquals("off", flashMode());
		controller.resume();
		assertEquals("torch", flashMode());

		// The second tap starts flashing, and the light shows the anime_light_1 animation. The
		// torch mode changes while the test thread only sleeps, so it is toggled from another
		// thread. The loop samples it every 50 ms, at most 40 times (about 2 s), and stops once
		// two different modes are seen.
		tap(R.id.iv_body);
		assertTrue(((AnimationDrawable) light.getDrawable()).isRunning());
		assertEquals(R.anim.anime_light_1, shadowOf(light.getDrawable()).getCreatedFromResId());
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < 40 && seen.size() < 2; i++) {
			seen.add(flashMode());
			Thread.sleep(50);
		}
		// The third tap ends the cycle: the torch is off and the unlit image is back.
		tap(R.id.iv_body);
		assertEquals(2, seen.size());
		assertEquals("off", flashMode());
		assertEquals(0xFF616161, centre(light));
		controller.pause().stop().destroy();
	}

	@Test
	public void aLightReleasedWhileFlashingLeavesTheNextLampSteady() throws Exception {
		// A CloudLed released while flashing must not keep driving the camera. After the new lamp
		// is lit and paused, 24 samples taken 50 ms apart (1.2 s) must all read off.
		CloudLed released = new CloudLed();
		released.flashLight();
		released.release();
		start();
		tap(R.id.iv_body);
		controller.pause();
		for (int i = 0; i < 24; i++) {
			assertEquals("off", flashMode());
			Thread.sleep(50);
		}
		controller.stop().destroy();
	}

	@Test
	public void voiceToggleFlipsSettingIconAndPausesMusic() {
		start();
		MediaPlayer bgm = player("bgmMp");
		ImageView voice = (ImageView) lamp.findViewById(R.id.iv_voice);
		assertEquals(R.drawable.voice_on, shadowOf(voice.getDrawable()).getCreatedFromResId());

		// Each tap on the voice icon flips the saved setting and swaps the icon resource; turning
		// it off also pauses the background music.
		tap(R.id.iv_voice);
		assertFalse(sh.isVoiceOn());
		assertFalse(bgm.isPlaying());
		assertEquals(R.drawable.voice_off, shadowOf(voice.getDrawable()).getCreatedFromResId());

		tap(R.id.iv_voice);
		assertTrue(sh.isVoiceOn());
		assertEquals(R.drawable.voice_on, shadowOf(voice.getDrawable()).getCreatedFromResId());
		controller.pause().stop().destroy();
	}

	@Test
	public void firstStartOfTheDayGivesTenPointsOnce() {
		// Robolectric starts each test with empty preferences, so the first start counts as the
		// day's first and gives 10 points with the toast. A second start on the same day leaves
		// 10.
		start();
		assertEquals(10, sh.getPoint());
		assertEquals("今天第一次登录，奖励10点积分", ShadowToast.getTextOfLatestToast());
		controller.pause().stop().destroy();

		start();
		assertEquals(10, sh.getPoint());
		controller.pause().stop().destroy();
	}

	@Test
	public void adTapAddsTwoPoints() {
		start();
		// A tap on the ad view reports onClickAd, which adds 2 on top of the 10 from the first
		// start, giving 12.
		tap(R.id.alvelin_layout);
		assertEquals(12, sh.getPoint());
		controller.pause().stop().destroy();
	}
}
