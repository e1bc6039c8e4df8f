/*
 * Colours a feed row while it is pressed. onTouch picks the resting colour by position, and press
 * switches colours by touch action.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A pressed feed row shows the focus colour, and gets its row colour back when released. */
final class PositionTouchListener implements View.OnTouchListener {
	private int position;

	PositionTouchListener(FullListAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Odd rows return to list_row_bg and even rows to list_row_bg_alt, so row 3 gets
		// list_row_bg.
		return press(view, event, this.position % 2 == 1 ? cn.zhui.client3660921.R.color.list_row_bg : cn.zhui.client3660921.R.color.list_row_bg_alt);
	}

	/** Lets the touch go on to the row's click. */
	static boolean press(View view, MotionEvent event, int rowColor) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(cn.zhui.client3660921.R.color.grid_cell_focus));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Cancel restores the colour too, so a touch taken over by a scroll does not leave the
			// row highlighted.
			view.setBackgroundColor(view.getResources().getColor(rowColor));
		}
		return false;
	}
}
