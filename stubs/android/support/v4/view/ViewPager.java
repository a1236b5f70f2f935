// Stand-in for android.support.v4.view.ViewPager (support-v4): shows the adapter's current page (made
// by instantiateItem, removed by destroyItem); setCurrentItem/getCurrentItem, a horizontal fling
// moves one page, notifyDataSetChanged rebuilds the page when getItemPosition says so.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private Object currentPage;
    private int currentPagePosition;
    private GestureDetector swipeDetector;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    setCurrentItem(velocityX < 0 ? currentItem + 1 : currentItem - 1);
                    return true;
                }
                return false;
            }
        });
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            removePage();
            adapter.pager = null;
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.pager = this;
            showPage();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && currentPage != null) {
            return;
        }
        removePage();
        currentItem = item;
        showPage();
    }

    void dataSetChanged() {
        if (currentPage != null) {
            int position = adapter.getItemPosition(currentPage);
            if (position == PagerAdapter.POSITION_NONE) {
                removePage();
            } else if (position != PagerAdapter.POSITION_UNCHANGED) {
                currentItem = position;
                currentPagePosition = position;
            }
        }
        int count = adapter.getCount();
        if (currentItem > count - 1) {
            removePage();
            currentItem = Math.max(0, count - 1);
        }
        showPage();
    }

    private void showPage() {
        if (currentPage == null && adapter.getCount() > 0) {
            currentPage = adapter.instantiateItem(this, currentItem);
            currentPagePosition = currentItem;
        }
    }

    private void removePage() {
        if (currentPage != null) {
            Object page = currentPage;
            currentPage = null;
            adapter.destroyItem(this, currentPagePosition, page);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        swipeDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }
}
