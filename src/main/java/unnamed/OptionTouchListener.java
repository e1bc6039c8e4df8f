/*
 * Touch listener for option rows that switches the row's background between the focus colour and
 * transparent.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.R;

/** Highlights an option row while it is pressed; the click itself goes on. */
final class OptionTouchListener implements View.OnTouchListener {
	private OptionAdapter adapter;

	OptionTouchListener(OptionAdapter adapter, int position) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(this.adapter.activity.getResources().getColor(R.color.grid_cell_focus));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// CANCEL is handled like UP, so the highlight clears when a press is dragged away or
			// taken over by scrolling.
			view.setBackgroundColor(Color.TRANSPARENT);
		}
		return false;
	}
}
