// Stand-in for the Facebook Audience Network SDK (not served): no ad network is reached and no ad
// ever loads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
