// Stand-in for the Facebook Audience Network SDK (not served): receives a native ad's events.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
