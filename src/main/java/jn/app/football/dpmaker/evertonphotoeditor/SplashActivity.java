/*
 * Shows a full-screen splash and starts Facebook and AdMob ad loads, then after five seconds
 * either runs a chain of interstitial ads or goes straight to StartActivity. While it waits,
 * onStart fetches the home ads JSON from the server and falls back to a cached file when offline
 * or on error. arrangeHomeAdsData copies the result into shared static fields in UpdateUtils and
 * AdsConfig. MainActivity later reads those fields to decide whether to offer an update.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import jn.app.football.dpmaker.evertonphotoeditor.Utils.FileUtil;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.UpdateUtils;
import jn.app.football.dpmaker.evertonphotoeditor.adsconfig.AdsConfig;
import jn.app.football.dpmaker.evertonphotoeditor.adsconfig.AppController;
import jn.app.football.dpmaker.evertonphotoeditor.receiver.ConnectivityChangeReceiver;
import jn.app.football.dpmaker.evertonphotoeditor.rest.ApiClient;
import jn.app.football.dpmaker.evertonphotoeditor.rest.ApiInterface;
import jn.app.football.dpmaker.evertonphotoeditor.rest.model.HomeAdsData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Loads start here so they have the five-second splash delay to finish before GoNext asks
        // for them.
        AppController.loadFB();
        AppController.loadAM();
        // Connected devices go through the ad chain and offline ones go home at once. The onStart
        // request runs during this delay.
        try { new Handler().postDelayed(() ->
            {if (ConnectivityChangeReceiver.isConnected()){

          GoNext(true ,false);
            }
            else
                callHome();

            }
            ,5000);

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }



    }

    /**
     * The flags pick a stage: first tries AdMob, second alone tries Facebook, and neither tries
     * StartApp. Each failure calls the next stage, and closing an ad goes home. Example: AdMob
     * fails to load, so GoNext(false,true) runs; Facebook is not loaded, so GoNext(false,false)
     * shows StartApp.
     */
    public void GoNext(boolean first, boolean second) {

if (first){
        AdsConfig.setAdmobInterstitial(new AdListener() {
             @Override
             public void onAdClosed() {
                 callHome();
             }

             @Override
             public void onAdFailedToLoad(int i) {
                GoNext(false,true);
             }
         });
    }
    else if (second)
 {
     // Facebook is tried only when its interstitial has already loaded; otherwise control drops
     // straight to the StartApp stage.
     if(AdsConfig.mFBInterstitialAd.isAdLoaded())
         AdsConfig.setFBInterstitial(new InterstitialAdListener() {
             @Override
             public void onInterstitialDisplayed(Ad ad) {

             }

             @Override
             public void onInterstitialDismissed(Ad ad) {
                 callHome();
             }


             @Override
             public void onError(Ad ad, AdError adError) {
                 GoNext(false,false);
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
         });
else{
     GoNext(false,false);
 }

 } else

    {
        // Last stage: whether the StartApp ad is hidden after display or never displayed, the
        // splash moves on to StartActivity.
        AdsConfig.setStartAppInterstitialAds(SplashActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                callHome();
                return;
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                callHome();
                return;
            }
        });
        return;
    }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a parsed, non-null response is applied and cached. A null body, failed parse,
        // exception, network failure or offline state all read the local copy instead.
        if (ConnectivityChangeReceiver.isConnected()) {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseBody> responseBodyCall = apiService.getHomeAdsData(getPackageName());
            responseBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {

                        if (response.body() != null) {
                            String homeAdsStr = response.body().string();
                            UpdateUtils.homeAdsData = new Gson().fromJson(homeAdsStr, HomeAdsData.class);
                            if (UpdateUtils.homeAdsData != null) {
                                arrangeHomeAdsData();
                                // The raw JSON string is written, so checkAdsInLocal can parse it
                                // the same way later.
                                FileUtil.saveFileToSdCard(FileUtil.getHomeAdFile(SplashActivity.this), homeAdsStr);
                            } else
                                checkAdsInLocal();
                        } else
                            checkAdsInLocal();
                    }catch (Exception ex){
                        ex.printStackTrace();
                        checkAdsInLocal();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    try {
                        t.printStackTrace();
                    } catch (Exception ex) {

                    }
                    checkAdsInLocal();
                }
            });
        } else
            checkAdsInLocal();
    }

    /**
     * Reads the cached file line by line, rejoins the lines with "\n" and parses them with Gson. A
     * missing or unreadable file is only logged, and nothing is applied. The reader is closed in
     * finally on every path.
     */
    private void checkAdsInLocal() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new FileReader(FileUtil.getHomeAdFile(SplashActivity.this)));
            String    line;
            StringBuilder stringBuilder = new StringBuilder();
            try {
                line = reader.readLine();
                while (line != null) {
                    stringBuilder.append(line);
                    stringBuilder.append("\n");
                    line = reader.readLine();
                }
                UpdateUtils.homeAdsData = new Gson().fromJson(stringBuilder.toString(), HomeAdsData.class);
                if (UpdateUtils.homeAdsData != null)
                    arrangeHomeAdsData();

            } catch (IOException e) {
                e.printStackTrace();
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void arrangeHomeAdsData() {
        // The full-ad list is replaced only when it is non-null and non-empty, so an empty server
        // list keeps the previous UpdateUtils.fullAdData.
        if (UpdateUtils.homeAdsData.getFullAdsSubList()!= null&&UpdateUtils.homeAdsData.getFullAdsSubList().size()!=0)
            UpdateUtils.fullAdData=UpdateUtils.homeAdsData.getFullAdsSubList();
        AdsConfig.versioncode = UpdateUtils.homeAdsData.getVersionCode();
        // For example, a server version code of 12 against a BuildConfig.VERSION_CODE of 10 gives
        // true, and MainActivity then offers the update.
        AdsConfig.isUpdateAvailable = AdsConfig.versioncode > BuildConfig.VERSION_CODE;
    }

    /**
     * Finishing the splash keeps Back in StartActivity from returning here.
     */
    private void callHome() {
        startActivity(new Intent(SplashActivity.this, StartActivity.class));
       finish();
    }



}
