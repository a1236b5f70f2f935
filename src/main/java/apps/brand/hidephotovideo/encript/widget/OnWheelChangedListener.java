/*
 * WheelView calls onChanged after currentItem is updated, passing previous and new index.
 */
package apps.brand.hidephotovideo.encript.widget;

/** Told when the wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheelView, int oldValue, int newValue);
}
