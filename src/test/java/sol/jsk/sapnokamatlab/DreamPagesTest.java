/*
 * Robolectric tests of the dream path. A tap on a SecondActivity row must start ThirdActivity with
 * that row index as the int extra "pos", with or without an active network, and ThirdActivity must
 * load Constant.arr0 at that index. They also check that every row's bundled HTML asset holds the
 * row's title as its h1 heading.
 */
package sol.jsk.sapnokamatlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DreamPagesTest {

	@Test
	public void tappedRowOpensThirdActivityWithItsIndexOnlineAndOffline() {
		SecondActivity second = Robolectric.setupActivity(SecondActivity.class);
		ListView list = (ListView) second.findViewById(R.id.list);
		assertEquals(second.arr_data.length, list.getAdapter().getCount());
		ConnectivityManager network = second.getSystemService(ConnectivityManager.class);
		assertTrue(network.getActiveNetworkInfo().isConnected());

		list.performItemClick(null, 5, 5);
		Intent page = shadowOf(second).getNextStartedActivity();
		assertEquals(ThirdActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(5, page.getIntExtra("pos", -1));

		// Clearing the active network checks that starting the page does not depend on
		// connectivity.
		shadowOf(network).setActiveNetworkInfo(null);
		list.performItemClick(null, 109, 109);
		page = shadowOf(second).getNextStartedActivity();
		assertEquals(ThirdActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(109, page.getIntExtra("pos", -1));
	}

	@Test
	public void thirdActivityLoadsThePageOfPosAndEachRowsPageHoldsItsTitle() throws Exception {
		Intent intent = new Intent().putExtra("pos", 11);
		ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class, intent).setup().get();
		WebView web = (WebView) third.findViewById(R.id.web);
		assertEquals(Constant.arr0[11], shadowOf(web).getLastLoadedUrl());

		// A SecondActivity built with no lifecycle still yields its titles, so this relies on
		// arr_data being filled at construction rather than in onCreate.
		String[] titles = new SecondActivity().arr_data;
		for (int pos = 0; pos < titles.length; pos++) {
			// Each arr0 entry must begin with the asset URL prefix. Stripping it leaves the path
			// relative to the assets folder, which is what AssetManager.open takes.
			String asset = Constant.arr0[pos].substring("file:///android_asset/".length());
			try (InputStream in = third.getAssets().open(asset)) {
				String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(asset, html.contains("<h1>" + titles[pos] + "</h1>"));
			}
		}
	}
}
