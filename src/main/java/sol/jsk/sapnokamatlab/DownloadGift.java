/*
 * Fetches the gift app list from the ad server in the background and builds GiftData entries with
 * decoded icons. doInBackground posts the first parameter as "pid" and parses the JSON reply. When
 * "success" is 1, it reads each item of "app_list", downloads its icon_url and stores the growing
 * list through GiftData.setArrGiftData. onPostExecute then sets MainActivity.gift_act to 1 on the
 * UI thread, and the Bitmap result is always null.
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

public class DownloadGift extends AsyncTask<String, Void, Bitmap> {

	int success = 0;

	ArrayList<GiftData> arr_gift = new ArrayList<GiftData>();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(String... params) {

		// The caller must pass at least one string, because params[0] throws
		// ArrayIndexOutOfBoundsException when there are no arguments.
		String packege_n = params[0];

		String json_url = Constant.AD_SERVER + "/www/get_jsr_app_ad_gift.php";

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(json_url);

		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("pid", packege_n));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);

			String result = EntityUtils.toString(response.getEntity());

			JSONObject obj = new JSONObject(result);

			success = obj.getInt("success");

			if (success == 1) {

				JSONArray jsonarray = obj.getJSONArray("app_list");

				// A missing key or a failed icon download throws out of the loop to the catch
				// blocks. Entries added before that point stay in the list, and later ones are
				// skipped.
				for (int i = 0; i < jsonarray.length(); i++) {

					JSONObject jObj = jsonarray.getJSONObject(i);

					String app_name = jObj.getString("app_name");
					String package_name = jObj.getString("package_name");
					String app_icon = jObj.getString("icon_url");
					GiftData data = new GiftData();

					data.setApp_name(app_name);
					data.setPackage_name(package_name);
					data.setApp_icon(app_icon);

					Bitmap bmp;
					try (InputStream in = new URL(app_icon).openStream()) {
						// decodeStream returns null for data it cannot decode, so an entry may
						// carry a null bitmap.
						bmp = BitmapFactory.decodeStream(in);
					}

					data.setBmp(bmp);

					arr_gift.add(data);

					// Called after every add, so the static list is updated as each entry arrives
					// rather than once at the end.
					GiftData.setArrGiftData(arr_gift);
				}

			}

		} catch (ClientProtocolException e) {
		} catch (IOException | JSONException e) {
		}

		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// Runs even when the request failed, since network and JSON errors are caught inside
		// doInBackground.
		MainActivity.gift_act = 1;
	}
}
