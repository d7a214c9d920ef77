// Stand-in for the Facebook Audience Network SDK (not served): a native banner that never loads.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private NativeAdListener adListener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fails at once, unlike the SDK's later callback.
     */
    public void loadAd() {
        if (adListener != null)
            adListener.onError(this, AdError.NO_FILL);
    }
}
