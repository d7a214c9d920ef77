// Stand-in for the Facebook Audience Network SDK (not served): any ad.
package com.facebook.ads;

/**
 * Unlike the SDK's Ad, this declares no methods such as destroy.
 */
public interface Ad {
}
