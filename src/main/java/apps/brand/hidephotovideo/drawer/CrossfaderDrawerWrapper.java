/*
 * Adapts a Crossfader to the drawer library's ICrossfader interface by forwarding the crossfade
 * action and its state query to the wrapped instance given at construction.
 */
package apps.brand.hidephotovideo.drawer;

import com.mikepenz.crossfader.Crossfader;
import com.mikepenz.materialdrawer.interfaces.ICrossfader;

public class CrossfaderDrawerWrapper implements ICrossfader {

    private Crossfader mCrossfader;

    public CrossfaderDrawerWrapper(Crossfader crossfader) {
        mCrossfader = crossfader;
    }

    @Override
    public void crossfade() {
        mCrossfader.crossFade();
    }

    @Override
    public boolean isCrossfaded() {
        return mCrossfader.isCrossFaded();
    }
}
