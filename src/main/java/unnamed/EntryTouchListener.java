/*
 * Forwards touches on a list row to PositionTouchListener.press with the colour that matches the
 * row's parity.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A pressed entry row shows the focus colour, and gets its row colour back when released. */
final class EntryTouchListener implements View.OnTouchListener {
	private int position;

	EntryTouchListener(SimpleListAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Odd positions pass list_row_bg and even ones list_row_bg_alt, so position 3 gives
		// list_row_bg and position 0 gives list_row_bg_alt.
		return PositionTouchListener.press(view, event, this.position % 2 == 1 ? cn.zhui.client3660921.R.color.list_row_bg : cn.zhui.client3660921.R.color.list_row_bg_alt);
	}
}
