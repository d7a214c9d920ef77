package jn.app.football.dpmaker.evertonphotoeditor.adsconfig;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import jn.app.football.dpmaker.evertonphotoeditor.BuildConfig;

/**
 * The ad state shared by the screens and the calls that show ads. Every interstitial call ends in
 * exactly one outcome of its listener: closed or failed.
 */
public class AdsConfig {

    /** Which interstitial network the next navigation uses: 0 AdMob, 1 Facebook, 2 StartApp. */
    public static int interstitialAdsCount = 0;
    /** Index of the circle ad on the start screen. */
    public static int blinkAdsCount = 0;
    /** Which banner chain the next list banner uses, 0 to 3. */
    public static int bannerAdsCount = 0;
    /** Index of the full ad the next exit dialog shows. */
    public static int fullAdsCount = 0;
    /** Set from the home ad config: a newer version of the app than this one exists. */
    public static boolean isUpdateAvailable = false;
    public static int versioncode = 0;

    /**
     * Null until AppController.loadAM runs; setAdmobInterstitial uses it without a null check.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Null until AppController.loadFB runs.
     */
    public static InterstitialAd mFBInterstitialAd;

    /**
     * Either the ad is shown and the listener later hears its close, or onAdFailedToLoad is called
     * at once, before this method returns. Each show replaces the listener set before.
     */
    public static void setAdmobInterstitial(AdListener adListener) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.setAdListener(adListener);
            mInterstitialAd.show();
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Callers check mFBInterstitialAd.isAdLoaded() first.
     */
    public static void setFBInterstitial(InterstitialAdListener adListener) {
        // Replaces the listener of any earlier show of the same ad.
        mFBInterstitialAd.setAdListener(adListener);
        mFBInterstitialAd.show();
    }

    public static void setStartAppInterstitialAds(Activity activity, StartAppAd.AdMode adMode, AdDisplayListener adDisplayListener) {
        // A new ad object for each call, so nothing is kept between calls.
        StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(adMode);
        startAppAd.showAd(adDisplayListener);
    }

    /**
     * The view is not attached here; the caller adds it to a layout. Its load starts at once, and
     * the listener hears the outcome.
     */
    public static AdView setAdmobBanner(Context context, AdListener adListener) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BuildConfig.adMob_BANNER_KEY);
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static com.facebook.ads.AdView setFbBanner(Context context, com.facebook.ads.AdListener adListener) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, BuildConfig.fB_BANNER_KEY, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(adListener);
        adView.loadAd();
        return adView;
    }

    public static View setStartAppBanner(Activity activity) {
        return new Banner(activity);
    }

    public static void setFbNativeBanner(Context context, RelativeLayout container, NativeAdListener nativeAdListener) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, BuildConfig.fB_NATIVE_BANNER_KEY);
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }
}
