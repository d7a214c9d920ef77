/*
 * Opens a package's store listing through an ACTION_VIEW intent on its web address; the package
 * name is appended as given.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RequestUtils {

    /**
     * Opens the store page of the given package.
     */
    public static void selectRateUs(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
}
