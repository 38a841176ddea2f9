/* Stand-in for the Google Mobile Ads (AdMob) SDK: hears an ad load and close. */
package com.google.android.gms.ads;

/**
 * There are only two callbacks; the SDK's also has onAdFailedToLoad and onAdOpened.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
