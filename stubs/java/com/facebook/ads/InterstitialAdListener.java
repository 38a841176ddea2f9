/* Stand-in for the Facebook Audience Network SDK: also hears an interstitial open and close. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
