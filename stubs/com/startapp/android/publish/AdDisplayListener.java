/*
 * Stand-in for the StartApp SDK's AdDisplayListener, an ad service that is not rebuilt here.
 */
package com.startapp.android.publish;

public interface AdDisplayListener {

	void adDisplayed(Ad ad);

	void adHidden(Ad ad);

	void adNotDisplayed(Ad ad);

	void adClicked(Ad ad);
}
