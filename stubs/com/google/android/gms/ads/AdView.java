// Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms:play-services-ads): a plain ad
// stand-in, an empty view; loading does nothing and nothing goes to the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
