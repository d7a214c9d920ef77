package jn.app.football.dpmaker.evertonphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import homeads.HomeAdsServer;

/**
 * Starts the app as its host would: the launcher activity from the manifest, then each activity
 * the app asks for, with the main looper run past the splash delay. Prints the visible texts of
 * each screen and writes a PNG of it to target/screens. The home-ads stand-in server answers the
 * app's config request.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        // The folder is resolved against the working directory of the test run.
        HomeAdsServer server = new HomeAdsServer(new File("stubs/homeads"));
        // ApiClient reads this property each time it builds a client, so it must be set before the
        // launcher activity is built.
        System.setProperty("serverUrl", server.url());
        ShadowChoreographer.setPaused(true); // frames follow the clock, so endless animations end
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The loop ends when a screen starts no activity that names its component; the screen
        // number prefixes the PNG name.
        for (int screen = 1; next != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Thread.sleep(500); // the config request runs on a background thread
            // Runs the main-looper tasks the request posted, so the screen is captured with the
            // config applied.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            show(activity, screen);
            // Six seconds of looper time passes the splash's 5 s delay before it starts the next
            // screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // Other intents, such as the permission request, are the system's part.
            do {
                // Intents without a component are implicit, such as the permission request, and
                // are skipped.
                next = shadowOf(activity).getNextStartedActivity();
            } while (next != null && next.getComponent() == null);
        }
        server.stop();
    }

    private static void show(Activity activity, int screen) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== Screen " + screen + ": " + activity.getClass().getSimpleName());
        printTexts(decor);
        // createBitmap rejects a zero width or height, so the decor view must already be laid out
        // by setup().
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use; a folder that already exists is left as it is.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + file + ")");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("   " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
