/* Stand-in for the Facebook Audience Network SDK: a banner that shows its ad's title once loaded. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import adnetwork.AdNetwork;

/**
 * This extends TextView; the SDK's banner is a RelativeLayout.
 */
public class AdView extends TextView implements Ad {

    private final String placementId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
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
            setText(ad.get("title"));
            adListener.onAdLoaded(this);
        });
    }

    /** Clears the banner and drops the answer to a load still under way. */
    public void destroy() {
        destroyed = true;
        setText(null);
    }
}
