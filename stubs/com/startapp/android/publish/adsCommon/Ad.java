// Stand-in for the StartApp SDK (not served): any ad.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
