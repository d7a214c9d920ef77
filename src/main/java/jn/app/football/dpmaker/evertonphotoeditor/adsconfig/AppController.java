/*
 * Sets up the process once at application start: it registers the icon fonts and initialises the
 * three ad SDKs. It also keeps a static handle to itself, which loadFB and loadAM use as their
 * context to create the interstitials that AdsConfig later shows.
 */
package jn.app.football.dpmaker.evertonphotoeditor.adsconfig;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import jn.app.football.dpmaker.evertonphotoeditor.BuildConfig;

/**
 * The application: registers the icon fonts the screens draw with and starts the ad networks.
 */
public class AppController extends Application {

    /**
     * Null until onCreate runs, so getInstance, loadFB and loadAM must not be used before the
     * application is created.
     */
    private static AppController instance;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDKs start, so that anything calling getInstance during their setup
        // already sees it.
        instance = this;
        Iconify.with(new MaterialModule()).with(new FontAwesomeModule());
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
        StartAppSDK.init(this, BuildConfig.startApp_ACCOUNT_ID, BuildConfig.startApp_APPLICATION_ID, false);
    }

    /**
     * Starts loading the Facebook interstitial that AdsConfig shows later.
     */
    public static void loadFB() {
        // Each call puts a new ad object in the field, replacing any earlier one whether or not it
        // was shown.
        AdsConfig.mFBInterstitialAd = new InterstitialAd(instance, BuildConfig.fB_INTERSTITIAL_KEY);
        AdsConfig.mFBInterstitialAd.loadAd();
    }

    /**
     * Starts loading the AdMob interstitial that AdsConfig shows later.
     */
    public static void loadAM() {
        AdsConfig.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(instance);
        AdsConfig.mInterstitialAd.setAdUnitId(BuildConfig.adMob_INTERSTITIAL_KEY);
        AdsConfig.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
