/* Stand-in for the Facebook Audience Network SDK: a banner that shows its ad's title once loaded. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import adnetwork.AdNetwork;

public class AdView extends TextView implements Ad {

    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdNetwork.load(placementId, ad -> {
            if (ad == null) {
                adListener.onError(this, new AdError("No fill"));
                return;
            }
            setText(ad.get("title"));
            adListener.onAdLoaded(this);
        });
    }

    public void destroy() {
        setText(null);
    }
}
