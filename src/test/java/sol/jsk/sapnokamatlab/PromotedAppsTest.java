/*
 * Tests the promoted-apps path. DownloadListIcon must fill AdListData's shared list in the
 * server's row order with decoded icons. It must leave the list untouched when the server returns
 * no apps or cannot be reached. The back-key dialog must list those apps, open the tapped one's
 * store page, and finish the activity on its positive button. serve is shared with GiftAppsTest to
 * start a server for a single path.
 */
package sol.jsk.sapnokamatlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

	/** Serves the given rows of {app name, package name, icon file} at path. */
	static AdServer serve(String path, String[]... rows) throws Exception {
		// Only this one path gets a handler, so a request to any other path gets the HTTP server's
		// 404 instead of an app list.
		return new AdServer(Collections.singletonMap(path, Arrays.asList(rows)));
	}

	@Test
	public void fetchFillsTheListInTheServersOrderWithDecodedIcons() throws Exception {
		AdServer server = serve(AdServer.LIST,
				new String[] {"One", "com.example.one", "stubs/adserver/ad1.png"},
				new String[] {"Two", "com.example.two", "stubs/adserver/ad2.png"});
		Constant.AD_SERVER = server.address();
		new DownloadListIcon().execute("sol.jsk.sapnokamatlab").get(10, TimeUnit.SECONDS);
		server.stop();

		List<AdListData> apps = AdListData.getArrAdListData();
		assertEquals(2, apps.size());
		assertEquals("One", apps.get(0).getApp_name());
		assertEquals("Two", apps.get(1).getApp_name());
		assertEquals("com.example.two", apps.get(1).getPackage_name());
		assertEquals(48, apps.get(1).getBmp().getWidth());
	}

	@Test
	public void refusedOrFailedFetchLeavesTheListAsItWas() throws Exception {
		ArrayList<AdListData> before = new ArrayList<>();
		AdListData.setArrAdListData(before);
		// With no rows the server answers success 0 and an empty list. The first fetch checks that
		// this refusal does not replace the list; the second, after stop, checks that a connection
		// failure does not either.
		AdServer server = serve(AdServer.LIST);
		Constant.AD_SERVER = server.address();
		new DownloadListIcon().execute("sol.jsk.sapnokamatlab").get(10, TimeUnit.SECONDS);
		assertSame(before, AdListData.getArrAdListData());

		server.stop();
		new DownloadListIcon().execute("sol.jsk.sapnokamatlab").get(10, TimeUnit.SECONDS);
		assertSame(before, AdListData.getArrAdListData());
	}

	@Test
	public void backShowsTheAppsAndATapOpensThatAppsStorePage() {
		ArrayList<AdListData> apps = new ArrayList<>();
		for (String name : new String[] {"One", "Two"}) {
			AdListData app = new AdListData();
			app.setApp_name(name);
			app.setPackage_name("com.example." + name);
			apps.add(app);
		}
		AdListData.setArrAdListData(apps);
		// A no-op executor keeps MainActivity's two downloads from running, so the planted list is
		// not replaced.
		ShadowPausedAsyncTask.overrideExecutor(download -> { });
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		assertEquals(2, list.getAdapter().getCount());
		// Builds row 1 through the adapter to check that a dialog row shows app_name in its
		// appname view.
		TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.appname);
		assertEquals("Two", name.getText().toString());
		shadowOf(dialog).clickOnItem(1);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.Two", store.getDataString());

		main.onBackPressed();
		// The positive button's listener calls finish. The dialog delivers button clicks through a
		// message, so the looper is idled before isFinishing is checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
