// Stand-in for Google Mobile Ads' NativeExpressAdView (com.google.android.gms:play-services-ads): a plain
// ad stand-in, an empty view; loading and the lifecycle calls do nothing, nothing goes to the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
