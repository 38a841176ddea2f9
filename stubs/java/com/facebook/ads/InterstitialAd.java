/* Stand-in for the Facebook Audience Network SDK: an ad that covers the screen when shown. */
package com.facebook.ads;

import android.content.Context;

import adnetwork.AdNetwork;

public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private String title;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdNetwork.load(placementId, ad -> {
            if (destroyed) {
                return;
            }
            if (ad == null) {
                adListener.onError(this, new AdError("No fill"));
                return;
            }
            title = ad.get("title");
            adListener.onAdLoaded(this);
        });
    }

    /**
     * This returns nothing and shows even before a load. The SDK's show returns false then.
     */
    public void show() {
        AdNetwork.cover(context, title, () -> adListener.onInterstitialDismissed(this));
        adListener.onInterstitialDisplayed(this);
    }

    /** Forgets the ad and drops the answer to a load still under way. */
    public void destroy() {
        destroyed = true;
        title = null;
    }
}
