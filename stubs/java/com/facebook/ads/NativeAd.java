/* Stand-in for the Facebook Audience Network SDK: an ad whose parts the app lays out itself. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import adnetwork.AdNetwork;

public class NativeAd implements Ad {

    private final String placementId;
    private AdListener adListener;
    private AdNetwork ad;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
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
            this.ad = ad;
            if (ad == null) {
                adListener.onError(this, new AdError("No fill"));
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }

    /** Drops the answer to a load still under way. */
    public void destroy() {
        destroyed = true;
    }

    public String getAdTitle() {
        return ad.get("title");
    }

    public String getAdBody() {
        return ad.get("body");
    }

    public String getAdSocialContext() {
        return ad.get("social");
    }

    public Image getAdIcon() {
        return new Image(ad.get("icon"));
    }

    public Image getAdCoverImage() {
        return new Image(ad.get("cover"));
    }

    /** Reads the image's picture and sets it on the view; a view keeps what it shows when there is none. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        Bitmap picture = AdNetwork.picture(image.url);
        if (picture != null) {
            view.setImageBitmap(picture);
        }
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> adListener.onAdClicked(this));
    }

    public static class Image {

        private final String url;

        Image(String url) {
            this.url = url;
        }
    }
}
