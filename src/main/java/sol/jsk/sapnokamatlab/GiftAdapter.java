/*
 * Binds GiftData entries into adapter rows, each showing the app's icon blinking and a randomly
 * chosen star image. One AlphaAnimation, built in the constructor, is started on every icon in
 * getView. Rows are recycled through a ViewHolder stored in the view's tag. Both the count and the
 * bitmaps come from the list passed to the constructor.
 */
package sol.jsk.sapnokamatlab;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

public class GiftAdapter extends BaseAdapter {

	Activity activity;

	ArrayList<GiftData> arr_data;
	LayoutInflater inflater;

	Animation animation;

	int rt_img[] = {R.drawable.ad_star1, R.drawable.ad_star2,
			R.drawable.ad_star3};

	int min = 0;
	int max = 2;

	public GiftAdapter(GiftActivity giftActivity,
			ArrayList<GiftData> arr_gift) {

		this.arr_data = arr_gift;
		this.activity = giftActivity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		animation = new AlphaAnimation(0.5f, 1.0f); // Blink between half and
													// full opacity
		animation.setInterpolator(new AccelerateInterpolator());
		// Each pass waits 150 ms, then eases over 450 ms, speeding up toward full opacity before
		// reversing.
		animation.setStartOffset(150);
		animation.setDuration(450);
		animation.setRepeatCount(Animation.INFINITE); // repeat forever
		animation.setRepeatMode(Animation.REVERSE); // fade back and forth

	}

	public static class ViewHolder {
		public ImageView app_img, rate_img;
	}

	@Override
	public int getCount() {
		return arr_data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the GiftData entry at that position.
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

		if (convertView == null) {
			v = inflater.inflate(R.layout.raw_gift, null);
			holder = new ViewHolder();

			holder.app_img = (ImageView) v.findViewById(R.id.appicon);
			holder.rate_img = (ImageView) v.findViewById(R.id.app_rate);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// getView runs each time a row is bound, so the animation is started again on the icon
		// with every rebind.
		holder.app_img.setImageBitmap(arr_data.get(position).getBmp());
		holder.app_img.startAnimation(animation);

		Random rand = new Random();
		// With min 0 and max 2 this is nextInt(3), giving 0 to 2 to match the three entries of
		// rt_img. Raising max without adding drawables would index past the array.
		int randomNum = rand.nextInt((max - min) + 1) + min;

		holder.rate_img.setImageResource(rt_img[randomNum]);

		return v;
	}
}
