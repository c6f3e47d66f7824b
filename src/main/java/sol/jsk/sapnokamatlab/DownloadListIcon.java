/*
 * Fetches the ad app list from the ad server in the background and fills AdListData entries with
 * names, package names, icon URLs and decoded bitmaps. doInBackground posts the first parameter as
 * "pid" and parses the reply. Only when "success" is 1 does it walk "app_list" and download each
 * icon_url. The list is handed to AdListData.setArrAdListData as it grows, and AdListAdapter reads
 * its row icons from there. Nothing happens on completion, and the returned Bitmap is always null.
 */
package sol.jsk.sapnokamatlab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadListIcon extends AsyncTask<String, Void, Bitmap> {

	int success = 0;
	ArrayList<AdListData> arrAdListData = new ArrayList<AdListData>();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(String... params) {

		String packege_n = params[0];

		String json_url = Constant.AD_SERVER + "/www/get_jsr_app_ad_list.php";

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(json_url);

		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("pid", packege_n));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);

			String result = EntityUtils.toString(response.getEntity());

			JSONObject obj = new JSONObject(result);

			// Any value other than 1 means this task adds no entries and never calls
			// setArrAdListData.
			success = obj.getInt("success");

			if (success == 1) {

				JSONArray jsonarray = obj.getJSONArray("app_list");

				// An item missing app_name, package_name or icon_url throws JSONException, which
				// ends the loop with only the earlier items stored.
				for (int i = 0; i < jsonarray.length(); i++) {

					JSONObject jObj = jsonarray.getJSONObject(i);

					String app_name = jObj.getString("app_name");
					String package_name = jObj.getString("package_name");
					String app_icon = jObj.getString("icon_url");
					AdListData data = new AdListData();

					data.setApp_name(app_name);
					data.setPackage_name(package_name);
					data.setApp_icon(app_icon);

					Bitmap bmp;
					try (InputStream in = new URL(app_icon).openStream()) {
						// If the stream cannot be decoded, decodeStream returns null and that null
						// is stored as the entry's bitmap.
						bmp = BitmapFactory.decodeStream(in);
					}

					data.setBmp(bmp);

					arrAdListData.add(data);

					// Called once per item, so code reading the static list while the task runs
					// may see only part of the reply.
					AdListData.setArrAdListData(arrAdListData);
				}

			}

		} catch (ClientProtocolException e) {
		} catch (IOException | JSONException e) {
		}

		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {

	}
}
