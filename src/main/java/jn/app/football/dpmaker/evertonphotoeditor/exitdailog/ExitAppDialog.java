/*
 * Builds the exit confirmation dialog, which shows either a rate-this-app panel in place of the
 * pager or one auto-scrolling promoted-app page. The constructor builds a MaterialDialog from
 * dialog_exit_app and wires Exit to end the app and Cancel to close the dialog. It then reads
 * SharedPreferences through PreferenceHelper to decide whether the rating panel replaces the
 * pager. Next it takes an entry from the shared UpdateUtils.fullAdData list, using the static
 * AdsConfig.fullAdsCount cursor, and calls loadData to turn that entry into a SuggestedAppModel
 * for SuggestedAppAdapter. Callers construct the dialog and then call show.
 */
package jn.app.football.dpmaker.evertonphotoeditor.exitdailog;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import jn.app.football.dpmaker.evertonphotoeditor.R;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.RequestUtils;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.UpdateUtils;
import jn.app.football.dpmaker.evertonphotoeditor.adsconfig.AdsConfig;
import jn.app.football.dpmaker.evertonphotoeditor.rest.model.HomeAdsData;

public class ExitAppDialog {

    public MaterialDialog dialog;

    private View rlReviewApp;
    private Activity mActivity;
    private AutoScrollViewPager mViewPager;
    private SuggestedAppAdapter suggestedAppAdapter;
    public List<SuggestedAppModel> listApp = null;
    private HomeAdsData.FullAdsSubData fullSubAdData;

    public ExitAppDialog(Activity activity) {
        mActivity = activity;
        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_exit_app, false)
                .positiveText("Exit")
                .negativeText("Cancel")
                .positiveColorRes(R.color.red_e73a3d)
                .neutralColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.md_material_blue_600)
                .callback(
                        new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // On API 16 and up, finishAffinity closes this activity and the
                                // ones below it in its task; System.exit(0) then ends the process
                                // on every API level.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                    activity.finishAffinity();
                                System.exit(0);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                // Cancel only dismisses the dialog and leaves the activity
                                // running.
                                dialog.cancel();
                            }
                        })
                .build();
        // The custom view is the inflated dialog_exit_app layout, so every later findViewById
        // looks inside the dialog, not the activity.
        View view = dialog.getCustomView();
        rlReviewApp = view.findViewById(R.id.rlReviewApp);
        mViewPager = view.findViewById(R.id.view_pager);

        // The rating panel is hidden by default and only appears in the unrated branch below,
        // which also hides the pager.
        rlReviewApp.setVisibility(View.GONE);
        // A stored count above zero is bumped by one and keeps the panel hidden; for example, 2 is
        // saved as 3. Only the default of 0 reaches the rating check.
        final int openExitApp = PreferenceHelper.getInt(mActivity, "open_exit_app_rating", 0);
        if (openExitApp > 0) {
            PreferenceHelper.saveInt(mActivity, "open_exit_app_rating", openExitApp + 1);
        } else {
            // Once rated_app is true the panel never shows again, because both handlers below set
            // it.
            if (!PreferenceHelper.getBoolean(mActivity, "rated_app", false)) {
                mViewPager.setVisibility(View.GONE);
                rlReviewApp.setVisibility(View.VISIBLE);
                TextView textView = view.findViewById(R.id.tvHelpRateAppTip);
                textView.setText(mActivity.getString(R.string.app_name) + "!");
                // Tapping the store icon marks the app as rated and opens the rating request for
                // this package, then finishes the activity behind the dialog.
                view.findViewById(R.id.playstore).setOnClickListener(v -> {
                    PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                    Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google PlayStore..", Toast.LENGTH_SHORT).show();
                    RequestUtils.selectRateUs(mActivity, "jn.app.football.dpmaker.evertonphotoeditor");
                    mActivity.finish();
                });
                RatingBar ratingBar = view.findViewById(R.id.ratingBar);
                // Any rating change sets rated_app, even a low one. Only ratings above 3 (for
                // example 4 or 5) go on to the store and close the activity; a 3 saves the flag
                // and leaves the dialog open.
                ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
                    PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                    if (rating > 3) {
                        Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google PlayStore..", Toast.LENGTH_SHORT).show();
                        RequestUtils.selectRateUs(mActivity, "jn.app.football.dpmaker.evertonphotoeditor");
                        mActivity.finish();
                    }
                });
            }
        }

        listApp = new ArrayList<>();
        // rotate through the ads so each dialog shows the next one
        fullSubAdData = UpdateUtils.fullAdData.get(AdsConfig.fullAdsCount);
        AdsConfig.fullAdsCount++;
        // With three ads, the cursor goes 0, 1, 2; after index 2 is used it becomes 3, which is
        // above size - 1 = 2, so it wraps to 0. The get call above needs the list to hold at least
        // one entry.
        if (AdsConfig.fullAdsCount > UpdateUtils.fullAdData.size() - 1) {
            AdsConfig.fullAdsCount = 0;
        }
        loadData();
    }

    /**
     * Builds a one-element list from the chosen ad: image fields become URLs under the ad host,
     * and the link points at the store page for the ad's package.
     */
    private void loadData() {
        listApp = new ArrayList<>();
        SuggestedAppModel model = new SuggestedAppModel();
        model.appName = fullSubAdData.getAppName();
        model.icon = "http://ads.example/" + fullSubAdData.getAppIcon();
        model.description = fullSubAdData.getAppDescription();
        model.installs = fullSubAdData.getAppDownload();
        model.rating = fullSubAdData.getAppRating();
        model.promotionPhoto = "http://ads.example/" + fullSubAdData.getAppBanner();
        model.promotionLink = "https://play.google.com/store/apps/details?id=" + fullSubAdData.getAppPackage();
        // The model is kept unless its packageName contains this app's own package name; a null
        // packageName counts as no match.
        if (model.packageName == null || !model.packageName.contains(mActivity.getPackageName())) {
            listApp.add(model);
        }

        // post defers adapter setup until the pager's message queue runs, after the constructor
        // has returned. The pager then cycles pages every 2000 ms.
        mViewPager.post(() -> {
            suggestedAppAdapter = new SuggestedAppAdapter(mActivity, listApp);
            mViewPager.setAdapter(suggestedAppAdapter);
            mViewPager.startAutoScroll();
            mViewPager.setCycle(true);
            mViewPager.setInterval(2000);
        });
    }

    public void show() {
        dialog.show();
    }
}
