/*
 * Two diagonals from 0.25 to 0.75, crossing at the centre.
 */
package apps.brand.hidephotovideo.encript.ui.widget.actionview;

/**
 * Close cross.
 */
public class CloseAction extends Action {

	public CloseAction() {
		lineData = new float[] {
				0.25f, 0.25f, 0.75f, 0.75f,
				0.25f, 0.75f, 0.75f, 0.25f };
	}
}
