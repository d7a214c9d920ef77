package jn.app.football.dpmaker.evertonphotoeditor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import homeads.HomeAdsServer;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.UpdateUtils;
import jn.app.football.dpmaker.evertonphotoeditor.adsconfig.AdsConfig;
import jn.app.football.dpmaker.evertonphotoeditor.rest.model.VersionData;

/**
 * Runs the app in Robolectric as its host would: each test starts from a fresh process state, with
 * no server reachable unless it starts the home-ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    /**
     * Set only by startServer; stopServer stops it after each test.
     */
    HomeAdsServer server;

    @Before
    public void freshProcess() throws Exception {
        ShadowChoreographer.setPaused(true); // frames follow the clock, so endless animations end
        // Static fields outlive a single test, so each is put back to its starting value.
        UpdateUtils.homeAdsData = null;
        UpdateUtils.fullAdData = null;
        AdsConfig.interstitialAdsCount = AdsConfig.blinkAdsCount = AdsConfig.bannerAdsCount = AdsConfig.fullAdsCount = 0;
        AdsConfig.versioncode = 0;
        AdsConfig.isUpdateAvailable = false;
        AdsConfig.mFBInterstitialAd = null;
        AdsConfig.mInterstitialAd = null;
        VersionData.isShownUpdateDialog = false;
        // The port is free only while the socket is open. Once it closes, requests to it are
        // refused instead of reaching any server. The trailing "/" is what Retrofit needs.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("serverUrl", "http://localhost:" + closed.getLocalPort() + "/");
        }
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    void startServer(File folder) throws Exception {
        server = new HomeAdsServer(folder);
        // Overrides the default set in freshProcess. Call it before building the activity that
        // sends the request.
        System.setProperty("serverUrl", server.url());
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityChangeReceiver.isConnected return false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs frames until the condition holds; loaders and requests finish on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms real sleep plus 16 ms of looper time, that is about 8 s of
        // looper time, before the assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            run(16);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The launcher's way to the start screen: the splash, its 5 s, then what it starts. */
    static StartActivity launch(BooleanSupplier configDone) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The config is awaited first; only then is the splash's 5 s delay run.
        waitFor(configDone);
        run(5000);
        return follow(splash);
    }

    /** From the launcher through the start screen's Start to the main list of categories. */
    static MainActivity openMain() throws Exception {
        // The start screen is not made to wait for the config.
        StartActivity start = launch(() -> true);
        tap(start.getWindow().getDecorView(), "Start");
        MainActivity main = follow(start);
        // "Squad" is a seeded top-level category, so seeing it shows the list has loaded.
        waitFor(() -> texts(main).contains("Squad"));
        return main;
    }

    /** The next activity started, leaving out the start screen's permission requests. */
    static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /** Starts, as Android would, the activity that the given one asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = nextStarted(from);
        assertNotNull(intent);
        // The intent must name its component, or getComponent() is null here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // One 16 ms frame, so work posted during setup has run.
        run(16);
        return activity;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Trimmed so comparisons ignore the leading and trailing whitespace of the text.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString().trim());
        if (view.isShown() && view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the shown text, as a user would: the nearest view that listens for clicks gets it. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // If no ancestor has a click listener, the climb goes past the decor view and the cast
        // fails.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Returns the first match in depth-first order, skipping hidden subtrees.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()))
            return view;
        if (view.isShown() && view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
