/*
 * Drives a whole session in Robolectric. It fetches from a local AdServer loaded from a
 * tab-separated sample file, then presses back, opens the dream list and its first page, and opens
 * the gift grid, printing one line per step. It waits on gift_act rather than on a Future because
 * MainActivity starts its own tasks.
 */
package sol.jsk.sapnokamatlab;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app against the stand-in ad server and its sample list, and prints what it shows.
 * Run by the README's start command, `mvn -q test -Dtest=Launch`; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		AdServer server = new AdServer(AdServer.read(new File("stubs/adserver/sample.txt")));
		Constant.AD_SERVER = server.address();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Polls up to 200 times, 50 ms apart, so at least ten seconds of sleep. Each pass idles
		// the main looper so results posted back by the downloads are delivered, and the loop
		// stops early once gift_act is 1. Only the gift flag is awaited, so the promoted list can
		// still be empty when printed.
		for (int i = 0; i < 200 && MainActivity.gift_act != 1; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop();

		System.out.println("Home screen: [" + ((Button) main.findViewById(R.id.dreams)).getText()
				+ "] [" + ((Button) main.findViewById(R.id.gift)).getText() + "]");
		for (AdListData app : AdListData.getArrAdListData()) {
			System.out.println("Promoted app arrived: " + app.getApp_name());
		}
		for (GiftData app : GiftData.getArrGiftData()) {
			System.out.println("Gift app arrived: " + app.getApp_name());
		}

		// Calls onBackPressed directly, then reads the dialog it built from ShadowAlertDialog as
		// the latest one shown.
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Back shows \"" + shadowOf(dialog).getTitle() + "\" with "
				+ dialog.getListView().getAdapter().getCount() + " rows, buttons ["
				+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
				+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		dialog.dismiss();

		main.findViewById(R.id.dreams).performClick();
		// Each next screen is built from the intent the previous one started, so extras such as
		// pos travel as they would between real activities.
		SecondActivity dreams = Robolectric.buildActivity(SecondActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		((ListView) dreams.findViewById(R.id.list)).performItemClick(null, 0, 0);
		ThirdActivity page = Robolectric.buildActivity(ThirdActivity.class,
				shadowOf(dreams).getNextStartedActivity()).setup().get();
		System.out.println("Tapping \"" + dreams.arr_data[0] + "\" opens "
				+ shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());

		main.findViewById(R.id.gift).performClick();
		GiftActivity gift = Robolectric.buildActivity(GiftActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		Adapter rows = ((GridView) gift.findViewById(R.id.gift_list)).getAdapter();
		System.out.println("Gift button shows " + rows.getCount() + " gift apps");
	}
}
