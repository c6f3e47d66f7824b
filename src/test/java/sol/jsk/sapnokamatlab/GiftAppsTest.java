package sol.jsk.sapnokamatlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftAppsTest {

	/**
	 * Resets gift_act first, so the final check proves this run set it. get waits up to ten
	 * seconds for the background work. Idling the main looper then runs what was posted back to it
	 * before gift_act is checked.
	 */
	private static void download() throws Exception {
		MainActivity.gift_act = 0;
		new DownloadGift().execute("sol.jsk.sapnokamatlab").get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, MainActivity.gift_act);
	}

	@Test
	public void fetchFillsTheGiftsAndSetsGiftAct() throws Exception {
		AdServer server = PromotedAppsTest.serve(AdServer.GIFT,
				new String[] {"One", "com.example.one", "stubs/adserver/gift1.png"},
				new String[] {"Two", "com.example.two", "stubs/adserver/gift2.png"});
		Constant.AD_SERVER = server.address();
		download();
		server.stop();

		List<GiftData> gifts = GiftData.getArrGiftData();
		assertEquals(2, gifts.size());
		assertEquals("Two", gifts.get(1).getApp_name());
		assertEquals("com.example.two", gifts.get(1).getPackage_name());
		assertEquals(48, gifts.get(1).getBmp().getWidth());
	}

	@Test
	public void failedFetchLeavesTheGiftsAndStillSetsGiftAct() throws Exception {
		ArrayList<GiftData> before = new ArrayList<>();
		GiftData.setArrGiftData(before);
		AdServer server = PromotedAppsTest.serve(AdServer.GIFT);
		Constant.AD_SERVER = server.address();
		// Stopping the server before the fetch makes the request fail. assertSame then checks that
		// the very same list object survives.
		server.stop();
		download();
		assertSame(before, GiftData.getArrGiftData());
	}

	@Test
	public void giftScreenShowsARowPerGiftAndATapOpensItsStorePage() {
		ArrayList<GiftData> gifts = new ArrayList<>();
		for (String name : new String[] {"One", "Two", "Three"}) {
			GiftData gift = new GiftData();
			gift.setPackage_name("com.example." + name);
			gifts.add(gift);
		}
		GiftData.setArrGiftData(gifts);
		GiftActivity screen = Robolectric.setupActivity(GiftActivity.class);

		GridView grid = (GridView) screen.findViewById(R.id.gift_list);
		assertEquals(3, grid.getAdapter().getCount());
		// Position 1 is the second planted gift, so the intent must carry com.example.Two.
		grid.performItemClick(null, 1, 1);
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.Two", store.getDataString());
	}
}
