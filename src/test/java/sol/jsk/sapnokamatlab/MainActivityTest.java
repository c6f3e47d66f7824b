/*
 * Checks the launcher entry. The manifest's launch intent must resolve to MainActivity, and its
 * creation must queue exactly two downloads. The gift button must do nothing until they finish;
 * afterwards both shared lists hold the served apps and the gift button opens GiftActivity.
 */
package sol.jsk.sapnokamatlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherFetchesBothListsAndItsButtonsOpenTheirScreens() throws Exception {
		List<Runnable> downloads = new ArrayList<>();
		// Capturing the tasks instead of running them lets the test press buttons while both
		// downloads are still pending, then run them on demand.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		Map<String, List<String[]>> apps = new HashMap<>();
		apps.put(AdServer.LIST, Collections.singletonList(
				new String[] {"Ad", "com.example.ad", "stubs/adserver/ad1.png"}));
		apps.put(AdServer.GIFT, Collections.singletonList(
				new String[] {"Gift", "com.example.gift", "stubs/adserver/gift1.png"}));
		AdServer server = new AdServer(apps);
		Constant.AD_SERVER = server.address();
		// Cleared because gift_act is static, and tests that ran earlier in the same JVM can leave
		// it at 1.
		MainActivity.gift_act = 0;

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		// Before the downloads run, gift_act is 0, so this click starts nothing.
		main.findViewById(R.id.gift).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.dreams).performClick();
		assertEquals(SecondActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		assertEquals(2, downloads.size());
		for (Runnable download : downloads) {
			// Running each Runnable does its background part on this thread. Idling the main
			// looper afterwards delivers the results before the lists are read.
			download.run();
		}
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
		assertEquals("Ad", AdListData.getArrAdListData().get(0).getApp_name());
		assertEquals("Gift", GiftData.getArrGiftData().get(0).getApp_name());

		main.findViewById(R.id.gift).performClick();
		assertEquals(GiftActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
