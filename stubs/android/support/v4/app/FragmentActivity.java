// Stand-in for android.support.v4.app.FragmentActivity (support-v4): present only so that Glide 3.7.0,
// built against support-v4, compiles and links (its Glide.with(FragmentActivity) overload and the
// instanceof check in its RequestManagerRetriever). No app class extends it, so Glide takes its
// framework-Activity path.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
