// Stand-in for android.support.v7.app.AppCompatActivity (appcompat-v7): the framework Activity with
// setSupportActionBar (framework setActionBar), getSupportFragmentManager (wrapping the framework
// FragmentManager) and getSupportActionBar (null when the window has no action bar).
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
