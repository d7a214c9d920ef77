// Stand-in for the StartApp SDK (not served): an interstitial that never loads, so showing it
// always reports "not displayed".
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        AUTOMATIC,
    }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode adMode) {
    }

    public boolean showAd(AdDisplayListener adDisplayListener) {
        adDisplayListener.adNotDisplayed(this);
        return false;
    }
}
