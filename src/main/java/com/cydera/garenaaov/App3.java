/*
 * Drives a screen with the app3 layout that requests a native FB ad, an FB banner and an FB
 * interstitial as soon as it is created. The native ad reports to the activity's own callbacks,
 * and the banner and interstitial to anonymous listeners. Results arrive asynchronously and in any
 * order. If the FB banner or interstitial fails, its listener destroys it, shows and logs the
 * error, and loads the matching AdMob ad. The fields hold the ads so that onDestroy can destroy
 * them.
 */
package com.cydera.garenaaov;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows a native, a banner and an interstitial FB ad, falling back to AdMob when FB fails.
 */
public class App3 extends AppCompatActivity implements AdListener, View.OnClickListener {

    private static final String TOAST_TEXT = "Test ads are being shown. "
            + "To show live ads, replace the ad unit ID in res/values/strings.xml with your own ad unit ID.";

    private AdView FBadView;
    private NativeAd nativeAd;

    private com.facebook.ads.InterstitialAd FBinterstitialAd;
    /**
     * Assigned only in showAdmobInter, which runs after an FB interstitial error. Each call
     * overwrites it.
     */
    private InterstitialAd AdmobInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because the native and banner loaders and the AdMob banner fallback read
        // their views from this layout.
        setContentView(R.layout.app3);

        NativeFBAds();
        BannerFBLoad();
        InterstitialFBLoad();
    }

    /**
     * Destroys this screen's ads, so that no request that answers after it is gone fills or shows
     * one.
     */
    @Override
    protected void onDestroy() {
        FBadView.destroy();
        ((com.google.android.gms.ads.AdView) findViewById(R.id.adView)).destroy();
        nativeAd.destroy();
        FBinterstitialAd.destroy();
        AdmobInterstitialAd = null;
        super.onDestroy();
    }

    /**
     * Attaches a 50-dp-tall FB banner to banner_container before starting its load. On error it
     * falls back to the AdMob banner.
     */
    protected void BannerFBLoad() {
        FBadView = new AdView(this, getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(FBadView);

        // Accepted because InterstitialAdListener is a subtype of AdListener. Only the error
        // callback acts.
        FBadView.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                FBadView.destroy();
                Toast.makeText(App3.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG)
                        .show();
                Log.v("Banner FB Ads", adError.getErrorMessage());
                showAdmobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

        });
        FBadView.loadAd();
    }

    public void InterstitialFBLoad() {

        FBinterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.inter_fb));
        FBinterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                FBinterstitialAd.destroy();
                Toast.makeText(App3.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG)
                        .show();
                Log.v("interstitialAd", adError.getErrorMessage());
                // The only place that starts the AdMob interstitial, so it loads only after the FB
                // interstitial fails.
                showAdmobInter();

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                FBinterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        FBinterstitialAd.loadAd();
    }

    /**
     * Loads the AdMob banner view from the layout's adView. The FB banner's onError is the only
     * caller.
     */
    public void showAdmobBanner() {
        com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        mAdView.loadAd(adRequest);
        // Displayed immediately after the request, regardless of whether the AdMob banner then
        // fills.
        Toast.makeText(this, TOAST_TEXT, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a new AdMob interstitial per call, registers the emulator as a test device, and shows
     * the ad from onAdLoaded.
     */
    public void showAdmobInter() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();

        AdmobInterstitialAd = new InterstitialAd(this);
        AdmobInterstitialAd.setAdUnitId(this.getResources().getString(R.string.inter_admob));
        AdmobInterstitialAd.loadAd(adRequest);
        AdmobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The field is replaced on every call to this method and cleared in onDestroy, so
                // the check reads whichever instance is current.
                if (AdmobInterstitialAd != null) {
                    AdmobInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
            }
        });
    }


    /**
     * The activity is its own listener here, so its onAdLoaded(Ad) and onError deal only with the
     * native ad.
     */
    protected void NativeFBAds() {
        // Instantiate a NativeAd object.
        String nativeFbPlacementId = getString(R.string.native_fb);
        nativeAd = new NativeAd(this, nativeFbPlacementId) ;
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
    }

    /**
     * Builds the native ad unit from the ad_unit layout using the nativeAd field, then registers
     * it so that taps reach the ad.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ad_container);
        // Inflated without attaching, so it gets ad_container's layout params, and the next line
        // adds it. Another load would add a second unit.
        LinearLayout adUnitView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_unit, adContainer, false);
        adContainer.addView(adUnitView);

        ImageView nativeAdIcon = (ImageView) adUnitView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adUnitView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adUnitView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) adUnitView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adUnitView.findViewById(R.id.native_ad_social_context);

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        NativeAd.Image nativeAdImage = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(nativeAdImage, nativeAdIcon);

        nativeAdMedia.setNativeAd(nativeAd);

        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // Position 0 makes the AdChoices view the unit's first child.
        adUnitView.addView(adChoicesView, 0);

        // Any tap inside the unit counts as a click on the ad.
        nativeAd.registerViewForInteraction(adUnitView);
    }

    /**
     * Empty, so a native-ad failure triggers no fallback and leaves ad_container without content.
     */
    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onClick(View v) {

    }
}
