/*
 * Shows the parts of one data entry in a list, lets the user bookmark it, supplies its text to a
 * share action and places a banner ad on screen. The intent carries a category or a data row. With
 * a category, DATA_LOADER queries that category's data rows, SELECTED_DATA is taken from the
 * result, and DATAPART_LOADER starts next; with a data row, DATAPART_LOADER starts at once. The
 * parts result fills the DatapartListAdapter and builds contentToShare, which
 * onShareIntentExtrasUpdate gives to DynamicShareActionProvider. The bookmark icon's color follows
 * SELECTED_DATA's flag, which ToggleBookmark writes back through the content resolver.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

import java.util.List;

import jn.app.football.dpmaker.evertonphotoeditor.Adapters.DatapartListAdapter;
import jn.app.football.dpmaker.evertonphotoeditor.ContentProviders.DataProvider;
import jn.app.football.dpmaker.evertonphotoeditor.Models.Category;
import jn.app.football.dpmaker.evertonphotoeditor.Models.Data;
import jn.app.football.dpmaker.evertonphotoeditor.Models.DataPart;
import jn.app.football.dpmaker.evertonphotoeditor.adsconfig.AdsConfig;
import jn.app.football.dpmaker.evertonphotoeditor.receiver.ConnectivityChangeReceiver;

public class DetailsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, DynamicShareActionProvider.OnShareIntentUpdateListener {
    Category SELECTED_CATEGORY = null;
    /**
     * Replaced by the row Data.oneFromCursor builds when DATA_LOADER finishes.
     */
    Data     SELECTED_DATA = null;
    RecyclerView rvDatapart;
    DatapartListAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Kept so onLoadFinished can recolor the icon; null until onCreateOptionsMenu has run.
     */
    MenuItem BookMarkMenuItem;
    static final String[] mProjection =
            new String[] {
                    "_id",
                    "categoryid",
                    "title",
                    "isbookmarked",
            };

    private static final int DATA_LOADER = 1;
    private static final int DATAPART_LOADER = 2;
    private RelativeLayout adView;
    /**
     * Stays null until a non-empty list of parts has loaded.
     */
    String contentToShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar my_toolbar = findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(my_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rvDatapart = findViewById(R.id.rvDataPart);
        rvDatapart.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rvDatapart.setLayoutManager(mLayoutManager);

        // getExtras() must not be null; an absent key gives null for that field.
        SELECTED_CATEGORY = getIntent().getExtras().getParcelable("SELECTED_CATEGORY");
        SELECTED_DATA = getIntent().getExtras().getParcelable("SELECTED_DATA");
        // A category takes precedence when both extras are present; with neither, no loader starts
        // and the list stays empty.
        if (SELECTED_CATEGORY != null) {
            getLoaderManager().initLoader(DATA_LOADER, null, this);
        } else if (SELECTED_DATA != null) {
            getLoaderManager().initLoader(DATAPART_LOADER, null, this);
        }
    }

    @Override
    public void onResume() {
        adView = findViewById(R.id.adView);
        try {
            // A pause without a stop keeps the last banner, which the new one replaces.
            adView.removeAllViews();
            // Offline, the banner area is hidden rather than left empty.
            if (ConnectivityChangeReceiver.isConnected()) {
                loadBannerAd(true, false);
            } else {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // super.onResume runs after the try, so an ad exception swallowed above never stops the
        // activity from resuming.
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Drops the banner once the activity is no longer visible; onResume adds a fresh one.
            adView.removeAllViews();
        } catch (Exception e) {

        }
    }

    // Falls back from Facebook to AdMob to StartApp banners when a network fails to load
    private void loadBannerAd(boolean loadFacebook, boolean loadAdmob) {
        try {
            // Each failure callback calls this method one step further down: (true, false) loads
            // Facebook, (false, true) AdMob, and (false, false) StartApp, which has no further
            // fallback.
            if (loadFacebook) {
                adView.addView(AdsConfig.setFbBanner(this, new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                loadBannerAd(false, true);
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
                        }
                )
                );
            } else {
                if (loadAdmob) {
                    adView.addView(AdsConfig.setAdmobBanner(this, new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            loadBannerAd(false, false);
                        }
                    }));
                } else {
                    adView.addView(AdsConfig.setStartAppBanner(this));
                }
            }
        } catch (Exception e) {
            // An exception thrown while adding any banner hides the area instead of trying the
            // next network.
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        MenuItem shareItem = menu.findItem(R.id.menu_item_share);
        shareItem.setIcon(new IconDrawable(this, MaterialIcons.md_share).colorRes(R.color.primary_light).actionBarSize());
        BookMarkMenuItem = menu.findItem(R.id.menu_item_bookmark);
        IconDrawable bookMarkIcon = new IconDrawable(this, MaterialIcons.md_bookmark);
        // Accent when the row is bookmarked, primary_light otherwise or while SELECTED_DATA has
        // not loaded yet; onLoadFinished recolors it if the data arrives later.
        BookMarkMenuItem.setIcon(bookMarkIcon.colorRes(SELECTED_DATA != null && SELECTED_DATA.isBookmarked() ? R.color.accent : R.color.primary_light).actionBarSize());

        DynamicShareActionProvider myShareActionProvider = (DynamicShareActionProvider)
                MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_item_share));

        // Without the action provider, this activity is not registered to supply share extras.
        if (myShareActionProvider != null) {
            myShareActionProvider.setShareDataType("text/plain");
            myShareActionProvider.setOnShareIntentUpdateListener(this);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item is handled by its action provider, so the click is consumed here.
        if (item.getItemId() == R.id.menu_item_share)
            return true;

        // Up goes back like the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Returns false while the data row has not loaded yet; only the bookmark item toggles it.
        if (SELECTED_DATA == null || item.getItemId() != R.id.menu_item_bookmark)
            return false;

        boolean isBookmarked = SELECTED_DATA.isBookmarked();
        int rowsUpdated = ToggleBookmark(isBookmarked);

        // When no row was updated, the icon and SELECTED_DATA stay as they were, so the screen
        // never shows a state the provider did not store.
        if (rowsUpdated <= 0)
            return true;

        IconDrawable bookMarkIcon;

        // The color follows the new state: a row that was bookmarked turns primary_light, one that
        // was not turns accent.
        if (isBookmarked) {
            bookMarkIcon = new IconDrawable(this, MaterialIcons.md_bookmark).colorRes(R.color.primary_light).actionBarSize();
        } else {
            bookMarkIcon = new IconDrawable(this, MaterialIcons.md_bookmark).colorRes(R.color.accent).actionBarSize();
        }

        item.setIcon(bookMarkIcon);
        SELECTED_DATA.setIsBookmarked(!isBookmarked);
        return true;
    }

    private int ToggleBookmark(boolean CurrentBookMarkStatus) {
        // Addresses the single row by appending its id to the data URI, for example id 7 gives
        // CONTENT_URI_DATA/7; the selection is null because the URI already picks the row.
        Uri dataUri = Uri.parse(DataProvider.CONTENT_URI_DATA + "/" + SELECTED_DATA.getID());
        ContentValues dataUpdate = new ContentValues();
        // Stores the inverted flag: 1 when the row was not bookmarked, 0 when it was.
        dataUpdate.put("isbookmarked", !CurrentBookMarkStatus ? 1 : 0);
        return getContentResolver().update(dataUri, dataUpdate, null, null);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case DATA_LOADER:
                // SELECTED_CATEGORY is non-null here because onCreate starts this loader only when
                // the category extra is present.
                return new CursorLoader(this, DataProvider.CONTENT_URI_DATA, mProjection, "categoryid = ?", new String[]{String.valueOf(SELECTED_CATEGORY.getID())}, null);

            case DATAPART_LOADER:
                // Uses SELECTED_DATA's id, set either from the intent or by DATA_LOADER's result
                // before this loader is started.
                return new CursorLoader(this, DataProvider.CONTENT_URI_DATAPART,
                        new String[]{"_id", "dataid", "header", "subheader", "imagefile", "content"}
                        , "dataid = ?", new String[]{String.valueOf(SELECTED_DATA.getID())}, null);

            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // An empty data result never starts DATAPART_LOADER, so the list stays empty and
        // SELECTED_DATA keeps its intent value.
        if ((cursor == null) || (cursor.getCount() == 0))
            return;

        if (loader.getId() == DATA_LOADER) {
            SELECTED_DATA = Data.oneFromCursor(cursor);

            if (SELECTED_DATA.isBookmarked()) {
                // The menu may not exist yet; onCreateOptionsMenu then colors the icon from
                // SELECTED_DATA itself.
                if (BookMarkMenuItem != null) {
                    BookMarkMenuItem.setIcon(new IconDrawable(this, MaterialIcons.md_bookmark).colorRes(R.color.accent).actionBarSize());
                }
            }
            // Chained here because the parts query needs SELECTED_DATA's id.
            getLoaderManager().initLoader(DATAPART_LOADER, null, this);
        } else if (loader.getId() == DATAPART_LOADER) {
            List<DataPart> lstDataParts = DataPart.listFromCursor(cursor);
            if (lstDataParts.size() != 0) {
                // Joins the toString() of each part in list order with no separator; for example,
                // parts giving "A" and "B" produce "AB".
                contentToShare = "";
                for (DataPart dp : lstDataParts) {
                    contentToShare += dp.toString();
                }
            }

            mAdapter = new DatapartListAdapter(this, cursor);
            // Swapping in a new adapter replaces whatever list a previous load had shown.
            rvDatapart.setAdapter(mAdapter);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public Bundle onShareIntentExtrasUpdate() {
        // An empty string makes this return null, so no text is attached to the share intent.
        if ("".equals(contentToShare)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Intent.EXTRA_TEXT, contentToShare);
        return bundle;
    }
}
