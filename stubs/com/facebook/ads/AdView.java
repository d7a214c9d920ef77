// Stand-in for the Facebook Audience Network SDK (not served): a banner view that never gets an
// ad, so every load reports "no fill" to its listener and the view stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Reports the failure at once on the calling thread, unlike the SDK, which calls back
        // later.
        if (adListener != null)
            adListener.onError(this, AdError.NO_FILL);
    }
}
