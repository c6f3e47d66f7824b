/*
 * Stand-in for the StartApp SDK's StartAppAd, an ad service that is not rebuilt here. It shows no
 * ad: showAd(listener) reports adNotDisplayed at once, and the other calls do nothing.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void showSlider(Activity activity) {
	}

	public void showAd() {
	}

	public void showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(null);
	}

	public void onBackPressed() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
