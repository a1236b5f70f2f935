/*
 * When asked, sets the grid's column count and equal spacing, then reports the cell width that
 * fills the screen.
 */
package apps.brand.hidephotovideo.encript.files.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * GridView that works out the size of its square cells from the screen width.
 */
public class BGridView extends GridView {

	public BGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Lays the grid out in the given number of columns with spacing dp between cells and around
	 * them, and returns the width in pixels of one cell.
	 */
	public int fitColumns(WindowManager windowManager, int columns, int spacing) {
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// Spacing arrives in dp and is scaled by density, e.g. 4 dp at density 2.0 gives 8 px.
		int space = Math.round(spacing * metrics.density);
		setNumColumns(columns);
		setHorizontalSpacing(space);
		setVerticalSpacing(space);
		// Subtracts columns + 1 gaps, one at each edge and one between each pair of cells: 1080
		// px, 3 columns and 8 px give (1080 - 32) / 3 = 349 after integer division.
		return (metrics.widthPixels - space * (columns + 1)) / columns;
	}
}
