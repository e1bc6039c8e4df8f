/*
 * Stores this row's position in the adapter's selectedPosition when a touch is released on the
 * view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Remembers the row whose remark field was touched, so that it keeps the focus when the list is drawn again. */
final class CartItemTouchListener implements View.OnTouchListener {
	private OrderCartAdapter adapter;
	private int position;

	CartItemTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			this.adapter.selectedPosition = this.position;
		}
		// Returning false leaves the event to the view, so its own touch handling, such as
		// focusing the text field, still runs.
		return false;
	}
}
