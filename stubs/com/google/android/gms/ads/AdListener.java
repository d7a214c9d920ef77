// Stand-in for the Google Mobile Ads SDK (not served): receives the outcome of an ad request.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
