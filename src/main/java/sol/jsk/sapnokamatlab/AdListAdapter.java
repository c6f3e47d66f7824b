/*
 * Binds a list of ad entries into rows that each show an app name, an icon bitmap and a star
 * image. getView reuses rows through a ViewHolder stored in each view's tag. The name comes from
 * the list passed to the constructor, and the icon comes from the list held statically by
 * AdListData.
 */
package sol.jsk.sapnokamatlab;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class AdListAdapter extends BaseAdapter {

	Activity activity;

	ArrayList<AdListData> arr_data;
	LayoutInflater inflater;

	/**
	 * Three star drawables, indexed 0 to 2 by the min and max bounds used in getView.
	 */
	int rt_img[] = {R.drawable.ad_star1, R.drawable.ad_star2,
			R.drawable.ad_star3};

	int min = 0;
	int max = 2;

	public AdListAdapter(MainActivity mainActivity,
			ArrayList<AdListData> arrAdListData) {
		this.arr_data = arrAdListData;
		this.activity = mainActivity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static class ViewHolder {
		public TextView text;
		public ImageView app_img, rate_img;
	}

	@Override
	public int getCount() {
		return arr_data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the AdListData entry at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = null;

		// A new row is inflated and its three child views are looked up once. Recycled rows get
		// the same views back from the tag instead.
		if (convertView == null) {
			v = inflater.inflate(R.layout.adview_listitem_exit, null);
			holder = new ViewHolder();

			holder.text = (TextView) v.findViewById(R.id.appname);
			holder.app_img = (ImageView) v.findViewById(R.id.appicon);
			holder.rate_img = (ImageView) v.findViewById(R.id.apprating);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// The icon is read from the static AdListData list, but the name set below comes from
		// arr_data. Both lists must hold the same entries in the same order, or rows will pair
		// names with the wrong icons.
		holder.app_img.setImageBitmap(AdListData.getArrAdListData().get(
				position).getBmp());

		Random rand = new Random();
		// With min 0 and max 2 this is nextInt(3), giving 0, 1 or 2. Each bind picks a fresh star,
		// so a row can show a different image after scrolling.
		int randomNum = rand.nextInt((max - min) + 1) + min;

		holder.text.setText(arr_data.get(position).getApp_name());
		holder.rate_img.setImageResource(rt_img[randomNum]);

		return v;
	}
}
