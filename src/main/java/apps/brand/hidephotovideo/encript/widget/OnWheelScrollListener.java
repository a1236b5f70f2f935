/*
 * WheelView calls onScrolled on release, passing the index current at that moment.
 */
package apps.brand.hidephotovideo.encript.widget;

/** Told the index a finished scroll of the wheel lands on. */
public interface OnWheelScrollListener {
    void onScrolled(WheelView wheelView, int index);
}
