/*
 * Checks the portrait 3:5 box that Windows cuts from screens of different shapes.
 */
package jp.zalleno.android.shogeki.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 3:5 box cut from the screen, portrait whatever the orientation. */
@RunWith(RobolectricTestRunner.class)
public class WindowsTest {

	@Test
	public void aShortScreenKeepsItsHeight() {
		// The default screen is short for its width, so its height of 470 is kept and the width is
		// 470 × 3 / 5 = 282.
		assertBox(282, 470);
	}

	@Test
	@Config(qualifiers = "w360dp-h800dp")
	public void aTallScreenKeepsItsWidth() {
		// 360 wide gives 360 × 5 / 3 = 600 high.
		assertBox(360, 600);
	}

	@Test
	@Config(qualifiers = "w800dp-h360dp")
	public void aLandscapeScreenIsTakenUpright() {
		// An 800 × 360 screen is taken as 360 × 800, giving the same box as the tall screen.
		assertBox(360, 600);
	}

	private static void assertBox(int width, int height) {
		Windows.initWindowSize(Robolectric.buildActivity(Activity.class).get(), true);
		assertEquals(width, Windows.getWindowResizeW());
		assertEquals(height, Windows.getWindowResizeH());
	}
}
