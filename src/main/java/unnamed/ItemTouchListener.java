/*
 * Touch listener that hands every event to PositionTouchListener.press together with the list row
 * background colour. Its return value decides whether the touch is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A pressed post row shows the focus colour, and gets its row colour back when released. */
final class ItemTouchListener implements View.OnTouchListener {
	ItemTouchListener(FullListAdapter adapter) {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return PositionTouchListener.press(view, event, cn.zhui.client3660921.R.color.list_row_bg);
	}
}
