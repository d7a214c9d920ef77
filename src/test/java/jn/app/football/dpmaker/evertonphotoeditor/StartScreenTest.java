/*
 * Exercises the splash and the start screen with the home-ads config, which is served from
 * stubs/homeads through startServer, read from the cached file, or missing when offline. A loaded
 * config ends up in static fields of UpdateUtils and AdsConfig, which the tests poll and assert.
 * The same config drives the promoted apps on the start screen and the ad counters. cache and
 * assertStorePage are shared with ExitAndUpdateTest, which reuses CONFIGS and checks store intents
 * the same way.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import jn.app.football.dpmaker.evertonphotoeditor.Utils.FileUtil;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.UpdateUtils;
import jn.app.football.dpmaker.evertonphotoeditor.adsconfig.AdsConfig;

/** Launch and start screen with the home-ads config from the stand-in server. */
public class StartScreenTest extends AppTest {
    static final File CONFIGS = new File("stubs/homeads");
    /**
     * CONFIG is the served file named after the app's package. The cache is compared with it text
     * for text.
     */
    static final File CONFIG = new File(CONFIGS, "jn.app.football.dpmaker.evertonphotoeditor.json");

    @Test
    public void onlineLaunchReadsAndCachesTheConfigThenOpensTheStartScreenOnce() throws Exception {
        startServer(CONFIGS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The config arrives asynchronously, so the test polls for homeAdsData before checking the
        // fields derived from it.
        waitFor(() -> UpdateUtils.homeAdsData != null);
        assertEquals(2, UpdateUtils.fullAdData.size());
        assertTrue(AdsConfig.isUpdateAvailable);
        assertEquals(4, AdsConfig.versioncode);
        // The cache must hold exactly the text that was served.
        assertEquals(Files.readString(CONFIG.toPath()), Files.readString(cache().toPath()));
        // Exactly one StartActivity is started by 5000 ms, and nothing more in the next 5000, so
        // the splash hands over only once.
        run(5000);
        assertEquals(StartActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        run(5000);
        assertNull(nextStarted(splash));
    }

    @Test
    public void launchWithNoServerOrOfflineReadsTheCachedConfig() throws Exception {
        // The cache is seeded and no server is started, so the config can only come from the file.
        FileUtil.saveFileToSdCard(cache(), Files.readString(CONFIG.toPath()));
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> UpdateUtils.homeAdsData != null);
        assertEquals("Match Scores", UpdateUtils.homeAdsData.getSliderBanner().get(0).getAppName());
        // Cleared before going offline. The second splash must fill it again from the cache during
        // setup, because it is asserted with no waitFor.
        UpdateUtils.homeAdsData = null;
        goOffline();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(UpdateUtils.homeAdsData);
    }

    @Test
    public void unparseableConfigNeverOverwritesTheCache() throws Exception {
        File folder = Files.createTempDirectory("configs").toFile();
        // The server returns "not json" under the config's name while the cache holds a good copy.
        // After loading, the cache must be unchanged.
        Files.writeString(new File(folder, CONFIG.getName()).toPath(), "not json");
        FileUtil.saveFileToSdCard(cache(), Files.readString(CONFIG.toPath()));
        startServer(folder);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> UpdateUtils.homeAdsData != null);
        assertEquals(Files.readString(CONFIG.toPath()), Files.readString(cache().toPath()));
    }

    @Test
    public void startScreenShowsThePromotedAppsAndOpensTheirStorePages() throws Exception {
        startServer(CONFIGS);
        StartActivity start = launch(() -> UpdateUtils.homeAdsData != null);
        // Each tapped name must start a VIEW intent whose id query parameter is that app's
        // package.
        waitFor(() -> texts(start).contains("League Table"));
        assertTrue(texts(start).containsAll(List.of("Match Scores", "Kit Designer", "Stadium Quiz", "Goal Trainer", "Fan Chants")));
        tap(start.getWindow().getDecorView(), "Kit Designer");
        assertStorePage(start, "com.example.kitdesigner");
        tap(start.getWindow().getDecorView(), "Fan Chants");
        assertStorePage(start, "com.example.fanchants");
    }

    @Test
    public void circleAdMovesOnAtEachResumeAndWraps() throws Exception {
        startServer(CONFIGS);
        StartActivity start = launch(() -> UpdateUtils.homeAdsData != null);
        assertEquals(View.VISIBLE, start.findViewById(R.id.llAdView).getVisibility());
        // blinkAdsCount picks the circle ad. It is 1 after launch, and each resume or click on
        // imgAd moves it on, wrapping with two ads. A click opens the ad at the current index and
        // then advances: index 0 opens the Match Scores package and index 1 the Kit Designer
        // package, so the count goes 1, 0, 1, 0.
        assertEquals(1, AdsConfig.blinkAdsCount);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(start);
        assertEquals(0, AdsConfig.blinkAdsCount);
        start.findViewById(R.id.imgAd).performClick();
        assertStorePage(start, "com.example.matchscores");
        assertEquals(1, AdsConfig.blinkAdsCount);
        start.findViewById(R.id.imgAd).performClick();
        assertStorePage(start, "com.example.kitdesigner");
        assertEquals(0, AdsConfig.blinkAdsCount);
    }

    @Test
    public void offlineStartScreenHasNoAdsAndStartOpensTheMainList() throws Exception {
        goOffline();
        StartActivity start = launch(() -> true);
        // With no config both ad areas are GONE, and Start opens MainActivity without changing
        // interstitialAdsCount.
        assertEquals(View.GONE, start.findViewById(R.id.llAdView).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.layoutAdTop).getVisibility());
        tap(start.getWindow().getDecorView(), "Start");
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        assertEquals(0, AdsConfig.interstitialAdsCount);
    }

    @Test
    public void startScreenRecreatedFromSavedStateStillOpensTheMainList() {
        goOffline();
        Bundle state = new Bundle();
        // The first instance saves its state and is fully torn down, then a new instance is
        // created from that state. Start must still open the main list.
        Robolectric.buildActivity(StartActivity.class).setup().pause().saveInstanceState(state).stop().destroy();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup(state).get();
        tap(start.getWindow().getDecorView(), "Start");
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void startRotatesTheInterstitialNetworksAndOpensTheMainListEachTime() throws Exception {
        StartActivity start = launch(() -> true);
        // interstitialAdsCount cycles 1, 2, 0, 1 over four taps. Each tap starts MainActivity
        // exactly once, since nextStarted is null straight after.
        for (int expected : new int[]{1, 2, 0, 1}) {
            tap(start.getWindow().getDecorView(), "Start");
            assertEquals(expected, AdsConfig.interstitialAdsCount);
            assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
            assertNull(nextStarted(start));
        }
    }

    /**
     * The file in which the app caches the home-ads config.
     */
    static File cache() {
        return FileUtil.getHomeAdFile(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes the next started intent and requires ACTION_VIEW with the given package as its id
     * query parameter.
     */
    static void assertStorePage(android.app.Activity activity, String packageName) {
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(packageName, intent.getData().getQueryParameter("id"));
    }
}
