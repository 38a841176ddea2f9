/* Stand-in for the Google Mobile Ads (AdMob) SDK: an ad that covers the screen when shown. */
package com.google.android.gms.ads;

import android.content.Context;

import adnetwork.AdNetwork;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private String title;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdNetwork.load(adUnitId, ad -> {
            // No fill calls no listener here, where the SDK calls onAdFailedToLoad.
            if (ad != null) {
                title = ad.get("title");
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        AdNetwork.cover(context, title, () -> adListener.onAdClosed());
    }
}
