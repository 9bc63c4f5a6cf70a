/*
 * Starts LogoActivity from the app's launcher intent and waits for its thread. It then checks that
 * the activity opened DoraamonLightActivity, set the jump-logo flag in ShareFile and finished
 * itself.
 */
package com.peldarix.apk.doraamonlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldarix.apk.doraamonlight.tool.ShareFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: also the README's way to start the app in its host. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	@Test
	public void launcherOpensLampScreen() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// Taken from the manifest's launcher entry; the printed line shows that class next to the
		// one it opened.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ShareFile sh = new ShareFile(app);
		assertFalse(sh.hasJumpLogo());

		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
		// The next activity is started from the thread held in t; join waits for that thread at
		// most 5 seconds.
		logo.t.join(5000);

		Intent opened = shadowOf(logo).getNextStartedActivity();
		System.out.println("Started " + launch.getComponent().getClassName() + ", it opened "
				+ opened.getComponent().getClassName());
		assertEquals(DoraamonLightActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(sh.hasJumpLogo());
		assertTrue(logo.isFinishing());
	}
}
