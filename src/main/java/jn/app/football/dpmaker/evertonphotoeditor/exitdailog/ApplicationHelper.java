/*
 * Opens outside pages from a screen: a package's store listing through RequestUtils, or any URL as
 * an ACTION_VIEW intent started from the given activity.
 */
package jn.app.football.dpmaker.evertonphotoeditor.exitdailog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import jn.app.football.dpmaker.evertonphotoeditor.Utils.RequestUtils;

public class ApplicationHelper {

    public static void openPlay(Activity activity, String packageName) {
        RequestUtils.selectRateUs(activity, packageName);
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
