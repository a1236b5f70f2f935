/*
 * Draws an Action's unit-square segments, scaled into the largest centred square inside the
 * padding, with a round-capped stroke. setAction swaps the Action and invalidates, so the next
 * onDraw reads the new line data.
 */
package apps.brand.hidephotovideo.encript.ui.widget.actionview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Clickable view that draws the lines of its current Action (back arrow or close cross). It
 * starts with a BackAction.
 */
public class ActionView extends View {
	private Action action = new BackAction();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Drawn in the theme's primary text colour, so it shows on the title bar like its title.
		TypedArray colors = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
		paint.setColor(colors.getColor(0, Color.BLACK));
		colors.recycle();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Stroke is 3 dp wide, e.g. 6 pixels on a density 2 screen.
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		setClickable(true);
	}

	/**
	 * Shows the given action. animation only names the change (0 to back, 1 to close); the new
	 * icon is drawn at once.
	 */
	public void setAction(Action action, int animation) {
		this.action = action;
		invalidate();
	}

	public Action getAction() {
		return action;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (action == null) {
			return;
		}
		float[] lines = action.getLineData();
		// The square's side is the smaller inner dimension, e.g. a 100x60 view with no padding
		// gives size 60, left 20 and top 0.
		int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
		// Reads four values per segment; a trailing group of fewer than four is skipped rather
		// than read past the array end.
		for (int i = 0; i + 3 < lines.length; i += 4) {
			canvas.drawLine(left + lines[i] * size, top + lines[i + 1] * size,
					left + lines[i + 2] * size, top + lines[i + 3] * size, paint);
		}
	}
}
