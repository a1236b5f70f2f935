// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms:play-services-ads): the callbacks
// the stand-in InterstitialAd makes.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the real AdListener also has load, failure and open callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
