/*
 * Margin layout params that carry one extra int field, anchor, which starts at 0.
 */
package layout;

import android.view.ViewGroup;

/** Layout params of a view placed on a PIN panel; anchor is the edge it keeps to. */
public class PanelLayoutParams extends ViewGroup.MarginLayoutParams {
	public int anchor;

	public PanelLayoutParams(int width, int height) {
		super(width, height);
	}
}
