// Stand-in for android.support.v7.app.ActionBar (appcompat-v7, obfuscated names): wraps the framework
// android.app.ActionBar. b() hides it.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** hide */
    public void b() {
        bar.hide();
    }
}
