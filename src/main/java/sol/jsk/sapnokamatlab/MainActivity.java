package sol.jsk.sapnokamatlab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * The home screen. It starts both ad list downloads and opens the dream list or the gift screen.
 */
public class MainActivity extends Activity {

	/**
	 * Set to 1 by DownloadGift when it has finished. Until then the gift button does nothing.
	 */
	public static int gift_act = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Both fetches send this app's package name and run again on every onCreate, such as after
		// a rotation.
		new DownloadListIcon().execute(getPackageName());
		new DownloadGift().execute(getPackageName());

		findViewById(R.id.dreams).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SecondActivity.class));
			}
		});
		findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap before DownloadGift finishes is dropped, not queued.
				if (gift_act == 1) {
					startActivity(new Intent(MainActivity.this, GiftActivity.class));
				}
			}
		});
	}

	/**
	 * Leaving the home screen shows the promoted apps first.
	 */
	@Override
	public void onBackPressed() {
		// The rows come from the static list as it stands now; a tap reads that list again by
		// index.
		new AlertDialog.Builder(this)
				.setTitle(R.string.more_apps)
				.setAdapter(new AdListAdapter(this, AdListData.getArrAdListData()),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								openStore(MainActivity.this, AdListData.getArrAdListData()
										.get(which).getPackage_name());
							}
						})
				.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only Exit finishes; Stay has no listener and just closes the dialog.
						finish();
					}
				})
				.setNegativeButton(R.string.stay, null)
				.show();
	}

	/**
	 * Opens the store page of the app with the given package name.
	 */
	static void openStore(Context context, String package_name) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + package_name)));
	}
}
