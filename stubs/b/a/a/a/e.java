// Stand-in for the PhotoView library's attacher (uk.co.senab.photoview, here b.a.a.a.e): only its
// view-tap listener interface is used, through the photo view d.
package b.a.a.a;

import android.view.View;

public class e {
    /** Called with the tapped view and the tap's coordinates in it. */
    public interface f {
        void a(View view, float x, float y);
    }
}
