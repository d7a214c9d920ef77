/*
 * Lists categories from a cursor with banner ad containers mixed in, and shows an interstitial ad
 * before a category click reaches the listener. Adapter positions are split between ad slots and
 * category rows by getItemViewType, getItemCount and cursorRow, which all rest on ADS_LIST_DELTA;
 * changing one of them without the others puts rows and ads out of step. Ad containers get their
 * banner when the holder is created, with the network chosen from a counter kept in AdsConfig.
 * Category holders are bound from the cursor row mapped from their position. A click is forwarded
 * with the cursor row, not the adapter position, once any interstitial is closed or fails.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Adapters;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import jn.app.football.dpmaker.evertonphotoeditor.Models.Category;
import jn.app.football.dpmaker.evertonphotoeditor.R;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.Utils;
import jn.app.football.dpmaker.evertonphotoeditor.adsconfig.AdsConfig;
import jn.app.football.dpmaker.evertonphotoeditor.receiver.ConnectivityChangeReceiver;

/**
 * Category list in which every sixth position, starting at 0, is a banner ad container placed
 * before the next category rows.
 */
public class CategoriesListAdapter extends CursorRecyclerAdapter<CategoriesListAdapter.ViewHolderMain> {
    /**
     * Spacing of ad slots: positions 0, 6, 12 and so on are ads, leaving five category rows
     * between them.
     */
    private static final int ADS_LIST_DELTA  = 6;
    /**
     * Card view of the latest category click, read later by the interstitial callbacks in
     * confirmNext when they call the listener.
     */
    View view;

    private Utils.OnItemClickListener clickListener;
    private Fragment FragmentRef;

    /**
     * View type of ad slots; category rows use type 1.
     */
    private int AD_TYPE = 0;
    private Context cxt;

    public CategoriesListAdapter(Context context, Cursor cursor, Fragment fragmentRef) {
        super(cursor);
        this.cxt = context;
        FragmentRef = fragmentRef;
    }

    @Override
    public ViewHolderMain onCreateViewHolder(ViewGroup parent, int viewType)  {
        ViewHolderMain viewHolder = null;
        if(viewType == AD_TYPE){
            // Ad slots get a bare container built in code, full width and as tall as its content,
            // with the banner centred in it.
            RelativeLayout v = new RelativeLayout(cxt);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            v.setGravity(Gravity.CENTER);
            v.setLayoutParams(lp);
            // The ad is requested once, when the holder is created; a recycled ad holder keeps the
            // banner it already has, since binding does nothing for ads.
            confirmAdAction(v);

            // The ad container has none of the item layout's views, so the three lookups in the
            // holder find nothing and its fields stay null.
            viewHolder = new CategoriesListAdapter.ViewHolderMain(v);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
            viewHolder = new CategoriesListAdapter.ViewHolderMain(view);
        }

        return viewHolder;
    }

    /**
     * Picks the banner network order from the shared AdsConfig.bannerAdsCount counter, which
     * advances once per ad container created here. The counter runs 0, 1, 2, 3 and back to 0:
     * AdMob first, Facebook first, native Facebook first, and at 3 no branch runs, so that
     * container stays empty.
     */
    private void confirmAdAction(RelativeLayout v) {

        if(AdsConfig.bannerAdsCount == 0){   //0
            loadBannerAd(v, true, false);
        }else if(AdsConfig.bannerAdsCount == 1){   //1
            loadFacebookFirstBannerAd(v, true, false);
        }else if(AdsConfig.bannerAdsCount == 2){  //2
            loadNativeFirstBannerAd(v, true, false);
        }

        AdsConfig.bannerAdsCount++;

        if(AdsConfig.bannerAdsCount > 3){
            AdsConfig.bannerAdsCount = 0;
        }
    }

    /**
     * Tries AdMob first, then Facebook if AdMob fails to load, then StartApp if Facebook fails.
     * The flags choose the step: loadAdmob true is AdMob, loadFacebook true is Facebook, both false
     * is StartApp.
     * Any exception is dropped and leaves the container as it is.
     */
    private void loadBannerAd(RelativeLayout v, boolean loadAdmob, boolean loadFacebook) {

        try{
            if(loadAdmob){
                // The failure callback runs after this method has returned, so the fallback call
                // is covered by its own try rather than this one.
                com.google.android.gms.ads.AdView adView = AdsConfig.setAdmobBanner(cxt, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        loadBannerAd(v, false, true);
                    }
                });


            v.addView(adView);
            }else{
                if (loadFacebook){
                    com.facebook.ads.AdView adView = AdsConfig.setFbBanner(cxt, new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            loadBannerAd(v, false, false);
                        }
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // No need
                        }
                        @Override
                        public void onAdClicked(Ad ad) {
                            // No need
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // No need
                        }
                    });


                    v.addView(adView);
                }else{
                    v.addView(AdsConfig.setStartAppBanner(FragmentRef.getActivity()));
                }


            }
        }catch (Exception ignore){}
    }

    /**
     * Same three-step fallback as loadBannerAd with the first two networks swapped: Facebook
     * banner, then AdMob when Facebook reports an error, then StartApp. loadFacebook true is the
     * Facebook step, loadAdmob true the AdMob step, both false the StartApp step; exceptions are
     * dropped.
     */
    private void loadFacebookFirstBannerAd(RelativeLayout v, boolean loadFacebook, boolean loadAdmob) {
        try{
            if(loadFacebook){
                com.facebook.ads.AdView adView = AdsConfig.setFbBanner(cxt, new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadFacebookFirstBannerAd(v, false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // No need
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // No need
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // No need
                    }
                });

                v.addView(adView);
            }else{
                if(loadAdmob){
                    com.google.android.gms.ads.AdView adView = AdsConfig.setAdmobBanner(cxt, new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            loadFacebookFirstBannerAd(v, false, false);
                        }
                    });

                    v.addView(adView);
                }else{
                    v.addView(AdsConfig.setStartAppBanner(FragmentRef.getActivity()));
                }
            }
        }catch (Exception ignore){}
    }

    /**
     * Fallback chain that starts with a Facebook native banner, then AdMob on its error, then
     * StartApp; the flags pick the step as in loadFacebookFirstBannerAd.
     */
    private void loadNativeFirstBannerAd(RelativeLayout v, boolean loadNativeBanner, boolean loadAdmob) {
        try{
            if(loadNativeBanner){
                // The container itself is handed to AdsConfig here, instead of a view being added
                // to it in this method.
                AdsConfig.setFbNativeBanner(cxt, v, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        //No Need
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeFirstBannerAd(v, false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        //No Need
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        //No Need
                    }
                });
            }else{
                if(loadAdmob){
                    com.google.android.gms.ads.AdView adView = AdsConfig.setAdmobBanner(cxt, new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            loadNativeFirstBannerAd(v, false, false);
                        }
                    });

                    v.addView(adView);
                }else{
                    v.addView(AdsConfig.setStartAppBanner(FragmentRef.getActivity()));
                }
            }
        }catch (Exception ignore){}
    }

    @Override
    public int getItemCount() {
        // One slot comes before every five category rows, so each row has a position of its own.
        int rows = super.getItemCount();
        // Example: 6 category rows give 6 + (6 + 4) / 5 = 8 positions, with ads at 0 and 6 and
        // rows at 1 to 5 and 7. No rows give no positions at all, not even an ad.
        return rows + (rows + ADS_LIST_DELTA - 2) / (ADS_LIST_DELTA - 1);
    }

    @Override
    public void onBindViewHolder(ViewHolderMain holder, int position) {
        // The cursor is moved by category row, not adapter position, so ad slots do not shift the
        // data; for an ad slot the row it lands on is never read.
        getCursor().moveToPosition(cursorRow(position));
        onBindViewHolder(holder, getCursor());
    }

    /**
     * The cursor row shown at a category position: the position less the ad slots up to it. For
     * example, position 7 comes after the slots at 0 and 6, so it shows row 5.
     */
    private static int cursorRow(int position) {
        return position - position / ADS_LIST_DELTA - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 12 gives 12 % 6 = 0, an ad; position 13 is a category and shows row
        // 10, after the ads at 0, 6 and 12.
        if(position % ADS_LIST_DELTA  == 0){
            return AD_TYPE;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolderMain holder, Cursor cursor) {

        // Ad slots have nothing to bind.
        if (holder.getItemViewType() == AD_TYPE) {
        }else{
            Category category = Category.fromCursor(cursor);

            //load text
            holder.CategoryName.setText(category.getCategoryName());

            //load icon
            if (category.getParentCategoryID() > 1) { //Main value 1 hard coded now
                holder.CategoryIcon.setImageDrawable(new IconDrawable(FragmentRef.getActivity(), FontAwesomeIcons.fa_list_ul).colorRes(R.color.TextColor));
            } else {
                holder.CategoryIcon.setImageDrawable(new IconDrawable(FragmentRef.getActivity(), FontAwesomeIcons.fa_tasks).colorRes(R.color.TextColor));
            }

            // The row is worked out when the card is clicked, from the holder's current adapter
            // position, so it stays right after the list shifts.
            holder.CardView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(final View view) {
                    CategoriesListAdapter.this.view = view;
                    confirmNext(cursorRow(holder.getAdapterPosition()));
                }
            });
        }




    }




    /**
     * Asks AdsConfig for one interstitial and calls the listener with the cursor row once the ad
     * is closed, fails or is not shown; offline, the listener is called at once. The shared
     * AdsConfig.interstitialAdsCount picks the network in turn, 0 AdMob, 1 Facebook, 2 StartApp.
     * It advances on every online click whatever happened, wrapping from 3 back to 0.
     */
    private void confirmNext(final int pos) {

        if(ConnectivityChangeReceiver.isConnected()){
            switch (AdsConfig.interstitialAdsCount){
                case 0:
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // pos is fixed at click time, but view is the field, so it holds
                            // whichever card was clicked last when the ad closes.
                            clickListener.onItemClick(view, pos);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            clickListener.onItemClick(view, pos);
                        }
                    });
                    break;
                case 1:
                    // Facebook is used only if its ad is already loaded; otherwise the click goes
                    // straight through, though the counter still moves on.
                    if(AdsConfig.mFBInterstitialAd.isAdLoaded()){
                        AdsConfig.setFBInterstitial(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                clickListener.onItemClick(view, pos);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                clickListener.onItemClick(view, pos);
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
                        });

                    }else{
                        clickListener.onItemClick(view, pos);
                    }


                    break;
                case 2:
                    AdsConfig.setStartAppInterstitialAds(FragmentRef.getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            clickListener.onItemClick(view, pos);
                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            clickListener.onItemClick(view, pos);
                        }
                    });
                    break;
                default:break;
            }
            AdsConfig.interstitialAdsCount++;

            if(AdsConfig.interstitialAdsCount > 2) AdsConfig.interstitialAdsCount = 0;

        }else{
            clickListener.onItemClick(view, pos);
        }

    }

    /**
     * Holds the card, name and icon views of a category row; for an ad slot all three are null.
     */
    public class  ViewHolderMain extends RecyclerView.ViewHolder {

        CardView CardView;
        TextView CategoryName;
        ImageView CategoryIcon;

        public ViewHolderMain(View itemView) {
            super(itemView);
            CardView = itemView.findViewById(R.id.card_view);
            CategoryIcon = itemView.findViewById(R.id.IvCategoryImage);
            CategoryName = itemView.findViewById(R.id.TvCategoryName);
        }
    }


    /**
     * Must be called before any category is clicked: each path in confirmNext calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(Utils.OnItemClickListener clickListener) {
        this. clickListener = clickListener;

    }

}
