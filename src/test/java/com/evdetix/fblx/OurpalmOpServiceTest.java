/*
 * Checks that the OpService init and open calls write their arguments, in call order, to the log
 * under the tag OpService.
 */
package com.evdetix.fblx;

import static org.junit.Assert.assertEquals;

import com.evtetec.camxuctotvn.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OurpalmOpServiceTest {
	@Test
	public void initAndOpenLogTheValuesPassed() {
		Robolectric.setupActivity(MainActivity.class);
		OurpalmOpService.OpServiceInit("ch7", "1.2", "1.2.5");
		OurpalmOpService.OpServiceOpen("u1", "Mai", "s3", "r9", "Hero", "120");
		// Labels and values run together with no separators, and GameResVer has no equals sign, so
		// the expected strings pin that exact format.
		assertEquals("OpService init channelID=ch7GameVer=1.2GameResVer1.2.5", ShadowLog.getLogsForTag("OpService").get(0).msg);
		assertEquals("OpService Open userId=u1userName=MaigameServerIds3roleIdr9roleNameHerototalCost120",
				ShadowLog.getLogsForTag("OpService").get(1).msg);
	}
}
