/*
 * Shows a scrolling list of dream topics and opens ThirdActivity for the tapped row, passing the
 * row position under the extra key "pos". On creation it initializes the ad SDK and shows a slider
 * and an interstitial ad. On a tap with a connected network it shows another ad and starts
 * ThirdActivity only once that ad is hidden or not displayed; offline it starts ThirdActivity at
 * once. One ad object is shared by creation, taps and the back, pause and resume callbacks, which
 * forward to it.
 */
package sol.jsk.sapnokamatlab;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

@TargetApi(5)
public class SecondActivity extends Activity {
	
	/**
	 * Built during field initialization with this activity as its context, before onCreate runs;
	 * the same instance serves every ad shown from this screen.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	ListAdapter adp;
	
	/**
	 * Only the tapped index reaches ThirdActivity, never the label text, so inserting, removing or
	 * reordering entries changes which index each label sends; for example, index 0 is the camel
	 * entry today.
	 */
	String[] arr_data = {"उँट (A Camel)","कुत्ता (A Dog)","काला नाग (Black Snake)","नाग (A Snake)",
			"पशु (An Animal)","बकरी (A Goat)","बिच्छू (A Scorpio)","बिल्ली (A Cat)","मछली (A Fish)","रीछ (A Bear)",
			"शेर (A Lion)","साँप/पक\u095cना (Catching A Snake)","हाथी (An Elephant)","उल्लू (An Owl)",
			"कबूतर (A Pigeon)","कोयल (A Cuckoo)","कौआ बोलते (A Crow'S Caws)","तितली (A Butterfly)",
			"तोता (A Parrot)","पिंजरे में पक्षी (A Bird In A Cage)","मोर (A Peacock)",
			"कटा सिर (Slaughtered Head)","दांत गिरते (Teeth Falling)","नाखून काटते (Cutting Toe Nails)",
			"हड्डियाँ (Bones)","मधुमक्खी (Honeybee)","ईमारत बनाते (Building Construction)",
			"किला (A Fort)","दुकान (काली) (A Shop)","दुकान (भरी)(Shop (Full))","न्यायालय (A Court)",
			"महल (A Palace)","स्टेशन (A Station)","डोली (A Palanquin)","बारात (Wedding Procession)",
			"मंगनी (An Engagement)","मुण्डन कराना (Tonsuring)","वर्षगांठ मनाते (Anniversary Celebration)",
			"विदाई (A Farewell)","विवाह (A Marriage)","सेहरा (Groom'S Headgear)","अपने को मृत (Seeing Yourself Dead)",
			"अर्थी (A Bier)","आत्महत्या करते (Suicide)","जनाजा (Funeral Procession)",
			"तर्पण करते (Offering Water To The Ancestors)","दाह संस्कार (Last Rites)","पूर्वज (Ancestor)",
			"मृत्यु (Death)","मुर्द के साथ खाना (Dining With The Dead)","वध (Murder)",
			"श्राद्ध करते (Performing Shraadh)","शव (Dead Body)","शोक समूह (Mourning)","हत्या (A Murder)",
			"टोपी (A Hat)","लहंगा (A Lehenga (Skirt))","सुन्दर वस्त्र (A Beautiful Dress)",
			"अग्नि (Fire)","आग जलाकर पक\u095cना (Catch fire torches)","कमल (A Lotus)",
			"आलू (A Potato)","ईमली खाते (Yourself Eating A Tamarind)","तरबूज (A Watermelon) ",
			"दही (Curd)","पान खाते (Chewing Betel Leaf)","बादाम (Almonds)","मिठाई खाना (Eating Sweets)",
			"रोटी खाना (Eating Chapati)","सेब (An Apple)","आँवला (Amla)","कबाब खाते (Yourself Eating Kebabs)",
			"दुध पीते (Yourself Drinking Milk)","पपीता (A Papaya)","पानी पीते (Drinking Water)",
			"भोजन पकाना (Cooking)","मिर्च (Chilly)","लंगर (An Anchor)",
			"(ह) से सम्बंधित सपने","(स) से सम्बंधित सपने","(श) से सम्बंधित सपने",
			"(व) से सम्बंधित सपने","(ल) से सम्बंधित सपने",
			"(र) से सम्बंधित सपने","(य) से सम्बंधित सपने","(म) से सम्बंधित सपने",
			"(भ) से सम्बंधित सपने","(ब) से सम्बंधित सपने","(फ) से सम्बंधित सपने",
			"(प) से सम्बंधित सपने","(न) से सम्बंधित सपने","(ध) से सम्बंधित सपने",
			"(द) से सम्बंधित सपने","(थ) से सम्बंधित सपने","(त) से सम्बंधित सपने",
			"(ड) से सम्बंधित सपने","(ट) से सम्बंधित सपने",
			"(झ) से सम्बंधित सपने","(ज) से सम्बंधित सपने","(छ) से सम्बंधित सपने",
			"(च) से सम्बंधित सपने","(घ) से सम्बंधित सपने","(ग) से सम्बंधित सपने",
			"(ख) से सम्बंधित सपने","(क) से सम्बंधित सपने","(ऊ) से सम्बंधित सपने",
			"(उ) से सम्बंधित सपने","(इ) से सम्बंधित सपने","(आ) से सम्बंधित सपने",
			"(अ) से सम्बंधित सपने"
			
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second);
		
		// Placed before the ad calls below so the SDK is set up with the app's identifiers first.
		StartAppSDK.init(this, Constant.DEV_ID, Constant.AD_APP_ID,true);
		
		StartAppAd.showSlider(this);
		startAppAd.showAd();
		
		// The adapter gets the whole array, and the position the click listener receives indexes
		// into this same array.
		adp = new ListAdapter(SecondActivity.this, arr_data);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adp);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int pos,
			long id) {
				// Without a connection the ad is skipped and navigation happens directly, so
				// opening the next screen does not hinge on ad callbacks.
				if (isNetworkAvailable()){
					startAppAd.showAd(new AdDisplayListener() {

						@Override
						public void adDisplayed(Ad arg0) {
							
						}

						// Navigation waits for the ad to close; adHidden and adNotDisplayed repeat
						// the same three steps so the next screen opens whether or not the ad
						// appears.
						@Override
						public void adHidden(Ad arg0) {
							Intent i = new Intent(SecondActivity.this, ThirdActivity.class);
							i.putExtra("pos", pos);
							startActivity(i);
						}

						@Override
						public void adNotDisplayed(Ad arg0) {
							Intent i = new Intent(SecondActivity.this, ThirdActivity.class);
							i.putExtra("pos", pos);
							startActivity(i);
						}

						@Override
						public void adClicked(Ad arg0) {
							
						}
					});
					
				}else{
					Intent i = new Intent(SecondActivity.this, ThirdActivity.class);
					i.putExtra("pos", pos);
					startActivity(i);
				}
				 }
				 // Returns true only when an active network exists and reports connected; a null
				 // active network, as with no connection at all, yields false.
				 private boolean isNetworkAvailable() {
				      ConnectivityManager connectivityManager 
				           = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				      return activeNetworkInfo != null && activeNetworkInfo.isConnected();
				 }
				
				});
		}
	@Override
	public void onBackPressed() {
	      // The ad object sees the back press first, then the activity is finished before the
	      // default back handling runs.
	      startAppAd.onBackPressed();
	      finish();
	      super.onBackPressed();
	   }
	@Override
	public void onResume() {
	      super.onResume();
	      // Forwarded after the activity's own resume so the ad object follows the activity
	      // lifecycle; onPause below mirrors this order.
	      startAppAd.onResume();
	   }
	@Override
	public void onPause() {
	      super.onPause();
	      startAppAd.onPause();
	   }
}
