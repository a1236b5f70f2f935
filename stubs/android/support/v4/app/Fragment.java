// Stand-in for android.support.v4.app.Fragment (support-v4): the framework android.app.Fragment, which
// gives getActivity, setHasOptionsMenu, onCreateOptionsMenu, onCreateView and the lifecycle callbacks.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
