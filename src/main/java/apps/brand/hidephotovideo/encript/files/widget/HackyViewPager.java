/*
 * A ViewPager subclass that only passes its XML constructor through and adds no behaviour of its
 * own.
 */
package apps.brand.hidephotovideo.encript.files.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the full-screen photo preview.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
