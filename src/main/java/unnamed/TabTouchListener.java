/*
 * Hands every touch on a product cell to the shared press helper with the grid cell colour, and
 * returns the helper's answer as whether the touch was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A pressed product cell shows the focus colour, and gets the cell colour back when released. */
final class TabTouchListener implements View.OnTouchListener {
	TabTouchListener(GridItemAdapter adapter) {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return PositionTouchListener.press(view, event, cn.zhui.client3660921.R.color.grid_cell);
	}
}
