package apps.brand.hidephotovideo.drawer;

import com.mikepenz.crossfader.Crossfader;

/**
 * Forwards the drawer callbacks to the crossfader it wraps.
 */
public class CrossfaderDrawerWrapper implements com.mikepenz.materialdrawer.c.a_2 {

    private Crossfader mCrossfader;

    public CrossfaderDrawerWrapper(Crossfader crossfader) {
        mCrossfader = crossfader;
    }

    @Override
    public void a() {
        mCrossfader.crossFade();
    }

    @Override
    public boolean b() {
        return mCrossfader.isCrossFaded();
    }
}
