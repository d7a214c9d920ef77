// Stand-in for the StartApp SDK (not served): no ad network is reached and no ad ever loads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String accountId, String applicationId, boolean returnAds) {
    }
}
