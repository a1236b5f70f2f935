package apps.brand.hidephotovideo.drawer;

/**
 * Forwards the drawer callbacks to the crossfader it wraps.
 */
public class CrossfaderDrawerWrapper implements com.mikepenz.materialdrawer.c.a_2 {

    private com.mikepenz.crossfader.a_2 mCrossfader;

    public CrossfaderDrawerWrapper(com.mikepenz.crossfader.a_2 crossfader) {
        mCrossfader = crossfader;
    }

    @Override
    public void a() {
        // a() forwards to f(), and b() returns the result of e().
        mCrossfader.f();
    }

    @Override
    public boolean b() {
        return mCrossfader.e();
    }
}
