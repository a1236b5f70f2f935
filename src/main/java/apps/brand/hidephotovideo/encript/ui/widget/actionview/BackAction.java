/*
 * Three segments sharing the tip (0.2, 0.5): a shaft to the right and two head strokes.
 */
package apps.brand.hidephotovideo.encript.ui.widget.actionview;

/**
 * Back arrow pointing left.
 */
public class BackAction extends Action {

	public BackAction() {
		lineData = new float[] {
				0.2f, 0.5f, 0.8f, 0.5f,
				0.2f, 0.5f, 0.5f, 0.2f,
				0.2f, 0.5f, 0.5f, 0.8f };
	}
}
