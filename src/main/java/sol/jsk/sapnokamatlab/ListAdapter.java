/*
 * Feeds an array of title strings to a list view, one row per element. Recycled rows keep their
 * TextView in a tag-held holder, so each row's view is looked up only once.
 */
package sol.jsk.sapnokamatlab;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter for the dream titles of SecondActivity. Each row shows one title.
 */
public class ListAdapter extends BaseAdapter {

	Activity activity;

	String[] arr_data;
	LayoutInflater inflater;

	public ListAdapter(Activity activity, String[] arr_data) {
		this.arr_data = arr_data;
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static class ViewHolder {
		public TextView text;
	}

	@Override
	public int getCount() {
		return arr_data.length;
	}

	@Override
	public Object getItem(int position) {
		return arr_data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = null;

		// A new row is inflated only when the list has none to recycle. Its TextView is cached in
		// the tag so later reuse skips findViewById.
		if (convertView == null) {
			v = inflater.inflate(R.layout.list_item, null);
			holder = new ViewHolder();
			holder.text = (TextView) v.findViewById(R.id.title);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// Runs for both new and recycled rows, so a reused row always shows the title of its
		// current position.
		holder.text.setText(arr_data[position]);

		return v;
	}
}
