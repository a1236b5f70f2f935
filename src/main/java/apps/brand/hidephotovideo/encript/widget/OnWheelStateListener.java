/*
 * WheelView calls these at a drag's first whole-row step and at its release.
 */
package apps.brand.hidephotovideo.encript.widget;

/** Told when a scroll of the wheel starts and ends. */
public interface OnWheelStateListener {
    void onScrollingStarted(WheelView wheelView);

    void onScrollingFinished(WheelView wheelView);
}
