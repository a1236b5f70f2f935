/*
 * Holds the segment array that subclasses fill in their constructors and ActionView reads on every
 * draw.
 */
package apps.brand.hidephotovideo.encript.ui.widget.actionview;

/**
 * An icon drawn by ActionView: line segments in a unit square, each as x1, y1, x2, y2 with
 * values from 0 to 1.
 */
public abstract class Action {
	protected float[] lineData;

	public float[] getLineData() {
		return lineData;
	}
}
