/*
 * Checks that launching MainActivity fills Utils and GlobalVariables, and pins the platform and
 * region numbers returned to Unity.
 */
package com.evtetec.camxuctotvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evdetix.fblx.GetPlatformTypeHandler;
import com.evdetix.fblx.common.GlobalVariables;
import com.evdetix.fblx.common.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchHandsTheActivityToUtilsAndTheApplicationToGlobalVariables() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertSame(activity, Utils.GetActivity());
		assertSame(activity, Utils.GetContext());
		assertEquals(MainActivity.class, Utils.GetMainClass());
		assertSame(activity.getApplication(), GlobalVariables.application);
	}

	@Test
	public void platformAndRegionForUnity() {
		// No activity is set up in this test, so these fixed values, 41 and 1, must come back
		// without one.
		assertEquals(41, GetPlatformTypeHandler.getPlatformType());
		assertEquals(1, GetPlatformTypeHandler.getRegionID());
	}
}
