/*
 * Binds the shared GiftData list to a grid once, at creation. On a tap it passes the package name
 * at that position to MainActivity.openStore.
 */
package sol.jsk.sapnokamatlab;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Shows the gift apps that DownloadGift fetched. A tap on one opens its store page.
 */
public class GiftActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift);

		GridView grid = (GridView) findViewById(R.id.gift_list);
		grid.setAdapter(new GiftAdapter(this, GiftData.getArrGiftData()));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Looks the position up in the shared list as it stands at tap time, not through
				// the adapter.
				MainActivity.openStore(GiftActivity.this,
						GiftData.getArrGiftData().get(pos).getPackage_name());
			}
		});
	}
}
