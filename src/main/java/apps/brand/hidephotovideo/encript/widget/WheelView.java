/*
 * currentItem is the only position state, and every change rebuilds the children through
 * showItems, asking the adapter for at most three item views. A drag records its start point and
 * item on ACTION_DOWN, turns the vertical distance into whole row steps on each move, and passes
 * downItem plus steps to setCurrentItem, which wraps or clamps it and notifies change listeners.
 * State listeners hear the first step and the release; scroll listeners hear the final index.
 */
package apps.brand.hidephotovideo.encript.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import apps.brand.hidephotovideo.encript.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: shows the adapter's current item between its neighbours (dimmed).
 * Dragging up or down moves the current item one step per row height; lifting the finger
 * reports the index to the scroll listeners.
 */
public class WheelView extends LinearLayout {
    /**
     * The current row plus one on each side; getHeight is split into this many rows.
     */
    private static final int VISIBLE_ITEMS = 3;

    private ArrayWheelAdapter<?> adapter;
    private int currentItem = 0;
    private boolean cyclic = false;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelStateListener> stateListeners = new ArrayList<OnWheelStateListener>();
    private float downY;
    private int downItem;
    private boolean scrolling = false;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Resets to the first item directly, so change listeners are not told.
        currentItem = 0;
        showItems();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (wrapped when cyclic, else kept in range); animated is not drawn differently. */
    public void setCurrentItem(int index, boolean animated) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Double modulo keeps negative indices in range, e.g. index -1 with 5 items gives ((-1
            // % 5) + 5) % 5 = 4.
            index = ((index % count) + count) % count;
        } else {
            // Non-cyclic wheels clamp instead, so index 7 with 5 items becomes 4.
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners fire only on a real change, so moves within the same row step repeat no
        // callbacks.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            showItems();
            // Iterates over a copy so a listener may add listeners without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                l.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollListener(OnWheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addStateListener(OnWheelStateListener listener) {
        stateListeners.add(listener);
    }

    private void showItems() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // With VISIBLE_ITEMS 3 this visits offsets -1, 0 and 1 around currentItem, top to bottom.
        for (int i = -(VISIBLE_ITEMS / 2); i <= VISIBLE_ITEMS / 2; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // With fewer items than rows a cyclic wheel shows only the current item, so with
                // two items the other one is not shown twice.
                if (count < VISIBLE_ITEMS && i != 0) {
                    continue;
                }
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View item = adapter.getItem(index, this);
            // Neighbours are dimmed to 40% opacity; the current row stays fully opaque.
            item.setAlpha(i == 0 ? 1f : 0.4f);
            addView(item);
        }
    }

    private int rowHeight() {
        // Before layout getHeight is 0, and the floor of 1 keeps the step division in onTouchEvent
        // finite.
        int h = getHeight() / VISIBLE_ITEMS;
        return h > 0 ? h : 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every touch from the children means item views never receive touches and the
        // wheel handles the drag itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward drags give positive steps and the cast truncates toward zero, e.g. with
                // 50 px rows a 120 px upward drag gives 2 and a 40 px one gives 0.
                int steps = (int) ((downY - event.getY()) / rowHeight());
                // Scrolling begins only after a full row step, so a tap or small wobble notifies
                // no one.
                if (steps != 0 && !scrolling) {
                    scrolling = true;
                    for (OnWheelStateListener l : stateListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    // The index is computed from downItem each time, so every move sets an
                    // absolute position rather than adding to the last one.
                    setCurrentItem(downItem + steps, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without any whole step reports nothing.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollListeners) {
                        l.onScrolled(this, currentItem);
                    }
                    for (OnWheelStateListener l : stateListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
