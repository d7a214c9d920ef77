/*
 * Covers the exit dialog shown on back from the start screen and the new-version prompt shown on
 * reaching the main list, with the home-ads config served through startServer. The rated_app
 * preference decides which exit panel appears: unset shows the rating panel, set shows promoted
 * apps in turn. Exits through System.exit are caught by a temporary SecurityManager in
 * assertExits, so the test JVM keeps running and the exit status can be checked.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import jn.app.football.dpmaker.evertonphotoeditor.Utils.UpdateUtils;
import jn.app.football.dpmaker.evertonphotoeditor.exitdailog.PreferenceHelper;

/** The exit dialog of the start screen and the update prompt, with the config from the stand-in server. */
public class ExitAndUpdateTest extends AppTest {

    @Test
    public void firstBackShowsTheRatingPanelAndAGoodRatingOpensTheStore() throws Exception {
        StartActivity start = onlineStart();
        start.onBackPressed();
        View panel = ShadowDialog.getLatestDialog().findViewById(R.id.rlReviewApp);
        assertTrue(panel.isShown());
        assertTrue(texts(panel).contains("Club Guide!"));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.view_pager).isShown());
        RatingBar ratingBar = panel.findViewById(R.id.ratingBar);
        // A rating of 3 marks the app rated but starts nothing, while 4 opens this package's store
        // page and finishes the start screen, so the threshold lies between 3 and 4.
        ratingBar.setRating(3);
        assertTrue(PreferenceHelper.getBoolean(start, "rated_app", false));
        assertNull(nextStarted(start));
        ratingBar.setRating(4);
        StartScreenTest.assertStorePage(start, start.getPackageName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void storeButtonOpensTheStoreAndMarksTheAppRated() throws Exception {
        StartActivity start = onlineStart();
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.playstore).performClick();
        StartScreenTest.assertStorePage(start, start.getPackageName());
        assertTrue(PreferenceHelper.getBoolean(start, "rated_app", false));
    }

    @Test
    public void afterRatingBackShowsTheNextPromotedAppEachTime() throws Exception {
        StartActivity start = onlineStart();
        PreferenceHelper.saveBoolean(start, "rated_app", true);
        // With two promoted apps, each back shows the next one and wraps after the second: Goal
        // Trainer, League Table, then Goal Trainer again.
        for (String app : new String[]{"Goal Trainer", "League Table", "Goal Trainer"}) {
            start.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(dialog.findViewById(R.id.rlReviewApp).isShown());
            waitFor(() -> texts(dialog.getWindow().getDecorView()).contains(app));
            // Dismissing the dialog makes the next back open a fresh dialog, which getLatestDialog
            // then returns.
            dialog.dismiss();
        }
    }

    @Test
    public void cancelDismissesAndExitClosesTheApp() throws Exception {
        StartActivity start = onlineStart();
        start.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Time is advanced before isShowing is read, so the dismissal caused by the click has been
        // processed.
        run(100);
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The exit is expected while time is advanced after the click, not during performClick
        // itself, so the run is what assertExits wraps.
        assertExits(() -> run(100));
        assertTrue(start.isFinishing());
    }

    @Test
    public void offlineBackClosesTheApp() throws Exception {
        goOffline();
        StartActivity start = launch(() -> true);
        // Offline there is no dialog; back exits at once.
        assertExits(start::onBackPressed);
        assertTrue(start.isFinishing());
    }

    @Test
    public void newerVersionIsPromptedOncePerProcessAndNoThanksDismisses() throws Exception {
        // The served config gives versioncode 4, so reaching MainActivity shows an appcompat
        // AlertDialog naming version 4.
        MainActivity main = follow(tapStart(onlineStart()));
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("New Version 4 Available"));
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run(100);
        assertFalse(prompt.isShowing());
        assertNull(nextStarted(main));
        // A second pass through Start, from StartActivity.localActivity, must not prompt again.
        // Across both passes exactly one appcompat AlertDialog has been shown.
        follow(tapStart((StartActivity) StartActivity.localActivity));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof androidx.appcompat.app.AlertDialog).count());
    }

    @Test
    public void updateOpensTheStorePageOfThisApp() throws Exception {
        MainActivity main = follow(tapStart(onlineStart()));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        StartScreenTest.assertStorePage(main, main.getPackageName());
    }

    /**
     * Starts the server with the config folder and launches, waiting until homeAdsData is loaded,
     * so the dialogs see the promoted apps and the update flag.
     */
    private StartActivity onlineStart() throws Exception {
        startServer(StartScreenTest.CONFIGS);
        return launch(() -> UpdateUtils.homeAdsData != null);
    }

    private static StartActivity tapStart(StartActivity start) {
        tap(start.getWindow().getDecorView(), "Start");
        return start;
    }

    /** System.exit would end the test JVM; here it is stopped and reported instead. */
    private static void assertExits(Runnable action) {
        // Every permission is allowed except exit, which is turned into a SecurityException
        // carrying the status. The assertion then requires status 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, action::run).getMessage());
        } finally {
            // The manager is removed in finally, so later code can exit and check permissions
            // normally even if the assertion failed.
            System.setSecurityManager(null);
        }
    }
}
