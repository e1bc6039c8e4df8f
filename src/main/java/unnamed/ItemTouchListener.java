package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A pressed post row shows the focus colour, and gets its row colour back when released. */
final class ItemTouchListener implements View.OnTouchListener {
	ItemTouchListener(FullListAdapter adapter) {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return PositionTouchListener.press(view, event, 2131230813);
	}
}
