/*
 * Shows a full-screen start screen. When the device is online and UpdateUtils.homeAdsData is
 * loaded, it fills a horizontal top list and a three-column bottom grid with promoted apps, and it
 * pulses a single promoted-app icon. onCreate wires the views and the two zoom animations, which
 * restart each other. onResume chooses the next icon through the static AdsConfig.blinkAdsCount,
 * and the icon's click handler advances that same counter. Tapping the start area calls GoNext,
 * which may show an interstitial before MainActivity starts. Back either opens ExitAppDialog or
 * ends the process.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

import jn.app.football.dpmaker.evertonphotoeditor.Utils.RequestUtils;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.UpdateUtils;
import jn.app.football.dpmaker.evertonphotoeditor.adsconfig.AdsConfig;
import jn.app.football.dpmaker.evertonphotoeditor.exitdailog.ExitAppDialog;
import jn.app.football.dpmaker.evertonphotoeditor.receiver.ConnectivityChangeReceiver;
import jn.app.football.dpmaker.evertonphotoeditor.rest.model.HomeAdsData;

@SuppressLint({"StaticFieldLeak", "Registered"})
public class StartActivity extends Activity {

    // Static reference to the most recently created instance, set in onCreate. It serves as the
    // Context for the layout managers, the top adapter and the Intent in startFirstActivity.
    public static Activity localActivity;

    // The two animations form an endless loop on llAdView: the end of each one starts the other.
    Animation zoomInImgAnimation, zoomOutImgAnimation;
    LinearLayout llmiddle;
    RelativeLayout rlmain;
    private RelativeLayout llAdView;
    private ImageView imgAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Asks for storage read and write access with request code 1 before the layout is set.
        // Nothing below waits on the answer.
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        setContentView(R.layout.activity_start);

        // The thread policy permits every operation on this thread. The VM policy comes from an
        // empty builder, so it enables no checks.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        localActivity = this;

        // Views, animations and listeners are set up on every create, including re-creation from
        // a saved state, as the layout is new each time.
        zoomOutImgAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out_img_animation);
        zoomInImgAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_img_animation);

        rlmain = findViewById(R.id.rlmain);
        llmiddle = findViewById(R.id.layoutMiddle);
        llAdView = findViewById(R.id.llAdView);
        imgAd = findViewById(R.id.imgAd);

        // Starting the zoom-in here begins the loop. The listeners set just below still receive
        // its end, because the animation runs over later frames.
        llAdView.startAnimation(zoomInImgAnimation);

        zoomInImgAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Zoom-in finished, so zoom out next. Together with the listener below, this keeps
                // the icon pulsing while the view is attached.
                llAdView.startAnimation(zoomOutImgAnimation);

            }
        });

        zoomOutImgAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                llAdView.startAnimation(zoomInImgAnimation);
            }
        });

        // Opens the link of the entry currently shown, then advances the shared index and wraps
        // it. For example, with 3 entries and index 2, the index becomes 3, equals the size, and
        // resets to 0. Any exception, such as from missing ad data, is printed and the tap does
        // nothing more.
        imgAd.setOnClickListener(v -> {
            try {
                RequestUtils.selectRateUs(
                        StartActivity.this,
                        UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(AdsConfig.blinkAdsCount).getAppLink()
                );

                AdsConfig.blinkAdsCount++;
                if (AdsConfig.blinkAdsCount == UpdateUtils.homeAdsData.getAdvDetailCircleAds().size())
                    AdsConfig.blinkAdsCount = 0;

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        findViewById(R.id.layoutStart).setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          GoNext();
                      }
                  }
        );

        LinearLayout layoutAdBottom = findViewById(R.id.layoutAdBottom);
        LinearLayout layoutAdTop = findViewById(R.id.layoutAdTop);
        RecyclerView recyclerViewAdTop = findViewById(R.id.recyclerViewAdTop);
        recyclerViewAdTop.setLayoutManager(new LinearLayoutManager(localActivity, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView recyclerViewAdBottom = findViewById(R.id.recyclerViewAdBottom);
        recyclerViewAdBottom.setLayoutManager(new GridLayoutManager(localActivity, 3));
        // Both ad sections start hidden over the bg2 background. Each section that gets data then
        // clears rlmain's background and tints llmiddle instead, so the background changes only
        // when at least one list is shown.
        layoutAdTop.setVisibility(View.GONE);
        layoutAdBottom.setVisibility(View.GONE);

        llmiddle.setBackground(null);
        rlmain.setBackgroundResource(R.drawable.bg2);

        // Both lists need connectivity and loaded data. A null or empty list leaves its section
        // hidden.
        if (ConnectivityChangeReceiver.isConnected() && UpdateUtils.homeAdsData != null) {
            if (UpdateUtils.homeAdsData.getSliderBanner() != null && UpdateUtils.homeAdsData.getSliderBanner().size() != 0) {
                // The top list binds getSliderBanner entries. The bottom grid below binds
                // getAdvDetail entries.
                StartTopAdsAdapter homeTopAdsAdapter = new StartTopAdsAdapter(localActivity, UpdateUtils.homeAdsData.getSliderBanner());
                recyclerViewAdTop.setAdapter(homeTopAdsAdapter);
                layoutAdTop.setVisibility(View.VISIBLE);
                rlmain.setBackgroundResource(0);
                llmiddle.setBackgroundColor(getResources().getColor(R.color.transparent2));
            }

            if (UpdateUtils.homeAdsData.getAdvDetail() != null && UpdateUtils.homeAdsData.getAdvDetail().size() != 0) {
                StartBottomAdsAdapter homeBottomAdsAdapter = new StartBottomAdsAdapter(localActivity, UpdateUtils.homeAdsData.getAdvDetail());
                recyclerViewAdBottom.setAdapter(homeBottomAdsAdapter);
                layoutAdBottom.setVisibility(View.VISIBLE);
                rlmain.setBackgroundResource(0);
                llmiddle.setBackgroundColor(getResources().getColor(R.color.transparent2));
            }
        }
    }

    // Picks the interstitial network by AdsConfig.interstitialAdsCount, 0, 1 or 2, then advances
    // it, wrapping after 2. For example, three taps in a row use networks 0, 1 and 2. Each path
    // moves to MainActivity once the ad closes or fails. When offline, it moves on at once with no
    // ad.
    private void GoNext() {
        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.interstitialAdsCount) {
                case 0:
                    //Show Admob AD
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startFirstActivity();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            startFirstActivity();
                        }
                    });
                    break;
                case 1:
                    //Show FB AD
                    if (AdsConfig.mFBInterstitialAd.isAdLoaded()) {
                        AdsConfig.setFBInterstitial(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                startFirstActivity();
                            }

                            @Override
                            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                                startFirstActivity();
                            }

                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {

                            }

                            @Override
                            public void onAdClicked(com.facebook.ads.Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(com.facebook.ads.Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                            }
                        });
                    } else {
                        startFirstActivity();
                    }
                    break;
                case 2:
                    //Show Start App AD
                    AdsConfig.setStartAppInterstitialAds(StartActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            startFirstActivity();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startFirstActivity();
                        }
                    });
                    break;
                default:
                    break;
            }
            // The counter advances after any branch, whether or not an ad appeared. A value
            // outside 0–2 hits the default branch, which starts nothing, and the counter then
            // resets to 0 on the next line.
            AdsConfig.interstitialAdsCount++;
            if (AdsConfig.interstitialAdsCount > 2) {
                AdsConfig.interstitialAdsCount = 0;
            }
        } else {
            startFirstActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // The icon is shown only when online with at least one circle ad; otherwise it is
            // hidden. Any exception here is swallowed, so a failure leaves the icon as it was.
            if (ConnectivityChangeReceiver.isConnected() && UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() > 0) {
                showBlinkingAds();
            } else
                llAdView.setVisibility(View.GONE);

        } catch (Exception ignored) {
        }
    }

    // Advances the shared index before loading, so each resume shows the next entry. With 2
    // entries and index 1, the index goes to 2, wraps to 0, and entry 0 is shown. A tap on the
    // icon also advances the index, so a tap followed by a resume moves two steps.
    private void showBlinkingAds() {
        AdsConfig.blinkAdsCount++;
        if (AdsConfig.blinkAdsCount == UpdateUtils.homeAdsData.getAdvDetailCircleAds().size())
            AdsConfig.blinkAdsCount = 0;
        llAdView.setVisibility(View.VISIBLE);
        // The icon address is a fixed base prefix plus the entry's getAppIcon value, loaded into
        // imgAd.
        String logo = "http://media.example/" + UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(AdsConfig.blinkAdsCount).getAppIcon();
        Picasso.with(StartActivity.this).load(logo).into(imgAd);
    }

    // Starts MainActivity without finishing this activity, so this screen stays in the back stack.
    private void startFirstActivity() {
        startActivity(new Intent(localActivity, MainActivity.class));
    }

    // Adapter for the horizontal top list. It binds each entry's getAppImage and name into
    // home_top_ads_adapter_item and opens the entry's link on tap.
    private class StartTopAdsAdapter extends RecyclerView.Adapter {

        private final Context context;
        private final ArrayList<HomeAdsData.AdsSubData> homeAdsSubDataList;

        StartTopAdsAdapter(Context context, ArrayList<HomeAdsData.AdsSubData> homeAdsSubDataList) {
            this.context = context;
            this.homeAdsSubDataList = homeAdsSubDataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.home_top_ads_adapter_item, parent, false));
        }

        /**
         * Typed bind called by the generic override below. The click lambda captures the position
         * given at bind time.
         */
        void onBindViewHolder(ViewHolder holder, int position) {
            String logo = "http://media.example/" + homeAdsSubDataList.get(position).getAppImage();
            Glide.with(getApplicationContext()).load(logo).into(holder.imageAppIcon);
            holder.txtAppName.setText(homeAdsSubDataList.get(position).getAppName());

            holder.layoutAd.setOnClickListener(view -> RequestUtils.selectRateUs(localActivity, homeAdsSubDataList.get(position).getAppLink()));
        }

        /**
         * Casts to this adapter's own ViewHolder, which is the only type onCreateViewHolder
         * creates.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((ViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return homeAdsSubDataList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView imageAppIcon;
            private final TextView txtAppName;
            private final RelativeLayout layoutAd;

            ViewHolder(View itemView) {
                super(itemView);
                imageAppIcon = itemView.findViewById(R.id.imageAppIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                layoutAd = itemView.findViewById(R.id.layoutAd);
            }
        }
    }

    // Adapter for the three-column bottom grid. Unlike the top adapter, it binds getAppIcon,
    // inflates start_bottom_ads_adapter_item and passes StartActivity.this to selectRateUs.
    private class StartBottomAdsAdapter extends RecyclerView.Adapter {

        private final Context context;
        private final ArrayList<HomeAdsData.AdsSubData> homeAdsSubDataList;

        StartBottomAdsAdapter(Context context, ArrayList<HomeAdsData.AdsSubData> homeAdsSubDataList) {
            this.context = context;
            this.homeAdsSubDataList = homeAdsSubDataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.start_bottom_ads_adapter_item, parent, false));
        }

        void onBindViewHolder(ViewHolder holder, int position) {
            String logo = "http://media.example/" + homeAdsSubDataList.get(position).getAppIcon();
            Glide.with(getApplicationContext()).load(logo).into(holder.imageAppIcon);
            holder.txtAppName.setText(homeAdsSubDataList.get(position).getAppName());

            // A tap opens the entry's app link through RequestUtils.selectRateUs, using the
            // position captured when the row was bound.
            holder.layoutAd.setOnClickListener(view -> RequestUtils.selectRateUs(StartActivity.this, homeAdsSubDataList.get(position).getAppLink()));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((ViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return homeAdsSubDataList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView imageAppIcon;
            private final TextView txtAppName;
            private final RelativeLayout layoutAd;

            ViewHolder(View itemView) {
                super(itemView);
                imageAppIcon = itemView.findViewById(R.id.imageAppIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                layoutAd = itemView.findViewById(R.id.layoutAd);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // If online with ad data loaded, shows the exit dialog. Otherwise, on API 16 and later, it
    // finishes every activity in the task, and then it ends the process on all versions.
    @Override
    public void onBackPressed() {
        if (ConnectivityChangeReceiver.isConnected() && UpdateUtils.homeAdsData != null) {
            new ExitAppDialog(this).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                finishAffinity();
            System.exit(0);
        }
    }
}
