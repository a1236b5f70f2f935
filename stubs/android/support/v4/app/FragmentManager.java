// Stand-in for android.support.v4.app.FragmentManager (support-v4, obfuscated names): wraps the
// activity's framework android.app.FragmentManager. a() begins a transaction.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
