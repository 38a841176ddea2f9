/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK: a banner declared in a layout, whose ad unit
 * comes from its adUnitId attribute; it shows its ad's title on fill and nothing on no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import adnetwork.AdNetwork;

public class AdView extends TextView {

    private final String adUnitId;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdView);
        adUnitId = a.getString(R.styleable.AdView_adUnitId);
        a.recycle();
    }

    /**
     * This ignores the request and tells no listener, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
        AdNetwork.load(adUnitId, ad -> {
            if (ad != null && !destroyed) {
                setText(ad.get("title"));
            }
        });
    }

    /** Drops the answer to a load still under way. */
    public void destroy() {
        destroyed = true;
    }
}
