/*
 * Drives the app with Robolectric while offline, from the splash through the start screen to the
 * category lists, and checks which category names each screen shows and what a tap opens. Most
 * tests begin at openMain, find rows by their visible text with tap and texts, and follow the
 * intent the tapped activity started. waitFor covers lists that fill only after their query
 * returns. One test adds rows to the database before the list is built, so those writes must come
 * before openMain.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import jn.app.football.dpmaker.evertonphotoeditor.Adapters.CategoriesListAdapter;
import jn.app.football.dpmaker.evertonphotoeditor.Database.DatabaseHelper;
import jn.app.football.dpmaker.evertonphotoeditor.Models.Category;

/** Launch, start screen and browsing the categories, offline and with no server reachable. */
public class BrowseTest extends AppTest {

    @Test
    public void offlineLaunchGoesFromSplashToStartScreenAfterFiveSeconds() throws Exception {
        goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 4900 ms is just short of the 5000 ms splash wait, so nothing may have been started yet;
        // the next 200 ms crosses that mark.
        run(4900);
        assertEquals(null, nextStarted(splash));
        run(200);
        StartActivity start = follow(splash);
        // The splash must close itself once it has handed over, so it is not left beneath the
        // start screen.
        assertTrue(splash.isFinishing());
        assertTrue(texts(start).contains("Start"));
    }

    @Test
    public void startOpensTheTopLevelCategories() throws Exception {
        MainActivity main = openMain();
        List<String> texts = texts(main);
        assertTrue(texts.containsAll(List.of("Welcome", "Club History", "Squad", "The Stadium", "Honours")));
        // Overview is a sub-category of Club History, so it must not appear at the top level.
        assertFalse(texts.contains("Overview"));
    }

    @Test
    public void typeOneCategoryOpensItsSubCategoriesAndBackReturns() throws Exception {
        MainActivity main = openMain();
        // Club History opens its sub-list inside MainActivity rather than starting an activity, so
        // its children replace the top-level rows and Squad drops out.
        tap(main.getWindow().getDecorView(), "Club History");
        waitFor(() -> texts(main).contains("The Founding Years"));
        assertTrue(texts(main).containsAll(List.of("Overview", "The Modern Era")));
        assertFalse(texts(main).contains("Squad"));
        // Back from a sub-list must return to the top-level rows and leave MainActivity open.
        main.onBackPressed();
        waitFor(() -> texts(main).contains("Squad"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void typeTwoCategoryOpensDetailsOnEveryTapThroughTheAdRotation() throws Exception {
        MainActivity main = openMain();
        // Each of the three taps must start exactly one DetailsActivity, whatever step of the ad
        // rotation runs in between; nextStarted returning null afterwards shows no second start
        // was queued.
        for (int tap = 1; tap <= 3; tap++) {
            tap(main.getWindow().getDecorView(), "Honours");
            DetailsActivity details = follow(main);
            // The tapped category reaches DetailsActivity as a parcelable extra under
            // SELECTED_CATEGORY.
            assertEquals("Honours", ((Category) details.getIntent().getParcelableExtra(MainActivity.SELECTED_CATEGORY)).getCategoryName());
            assertEquals(null, nextStarted(main));
        }
    }

    @Test
    public void bannerSlotsHideNoRowAndEachRowOpensItsOwnCategory() throws Exception {
        // Two extra top-level rows (null parent) make 7 categories, enough for the list to reach
        // the banner slot at position 6 checked below. The try block closes the database before
        // the activity queries it.
        try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            db.execSQL("INSERT INTO categories VALUES (12, 'Fixtures', NULL, 2)");
            db.execSQL("INSERT INTO categories VALUES (13, 'Academy', NULL, 2)");
        }
        MainActivity main = openMain();
        assertTrue(texts(main).containsAll(List.of("Welcome", "Honours", "Fixtures", "Academy")));
        // Rows near a banner slot must still be shown, and each must open its own category rather
        // than a neighbour shifted by the slot.
        for (String name : List.of("Welcome", "Fixtures", "Academy")) {
            tap(main.getWindow().getDecorView(), name);
            DetailsActivity details = follow(main);
            assertEquals(name, ((Category) details.getIntent().getParcelableExtra(MainActivity.SELECTED_CATEGORY)).getCategoryName());
        }
    }

    @Test
    public void redThemePreferenceGivesTheRedTheme() throws Exception {
        // commit writes synchronously, so the preference is in place before the second activity is
        // built and resolves a different colorPrimary.
        assertEquals(0xFF1B3F8F, colorPrimary(openMain()));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("themePreferences", "1").commit();
        assertEquals(0xFFE73A3D, colorPrimary(openMain()));
    }

    @Test
    public void everySixthListPositionIsABannerSlot() {
        // Nulls are passed because only the view type is checked. Positions 0, 6 and 12 give type
        // 0 and every other position from 0 to 12 gives type 1.
        CategoriesListAdapter adapter = new CategoriesListAdapter(RuntimeEnvironment.getApplication(), null, null);
        for (int position = 0; position < 13; position++)
            assertEquals(position % 6 == 0 ? 0 : 1, adapter.getItemViewType(position));
    }

    /**
     * With resolveRefs true, a reference is followed to the final colour, so data holds the ARGB
     * int that is compared.
     */
    private static int colorPrimary(MainActivity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
