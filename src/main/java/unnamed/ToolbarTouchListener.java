/*
 * Touch handler that lets the user drag a toolbar view vertically together with view.menu, and
 * treats a touch without a drag as a back press. A down event records the raw Y and arms dragging;
 * move events shift both views by the finger's travel once it exceeds 5 pixels, clamped to the
 * screen; an up event with no drag goes back in history, or finishes the activity when history
 * holds one entry or fewer.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.view.ContentShowView;

public final class ToolbarTouchListener implements View.OnTouchListener {

	private ContentShowView view;

	public ToolbarTouchListener(ContentShowView view) {
		this.view = view;
	}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.webviewtool_y = (int) event.getRawY();
                view.canscroll = true;
                view.change = false;
            }
                break;
            case MotionEvent.ACTION_UP: {
                // change is set only by a move past the threshold, so a tap goes back but a drag
                // does not.
                if (!view.change) {
                    if (view.historyback.size() > 1) {
                        view.back();
                    } else {
                        view.context.finish();
                    }
                }
                view.canscroll = false;
            }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Example: last Y 400 and now 412 gives delta 12; with top 100 the new top is 112,
                // a shift over 5, so both views move.
                int delta = (int) event.getRawY() - view.webviewtool_y;
                int left = v.getLeft();
                int menuLeft = view.menu.getLeft();
                int top = v.getTop() + delta;
                int right = v.getRight();
                int menuRight = view.menu.getRight();
                int bottom = v.getBottom() + delta;
                if (view.canscroll
                        && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom
                                - v.getBottom()) > 5)) {
                    // Clamping keeps the view's height: a top above the screen pins it to 0, a
                    // bottom past screenHeight pins it to the screen's lower edge.
                    if (top < 0) {
                        top = 0;
                        bottom = 0 + v.getHeight();
                    }
                    if (bottom > view.screenHeight) {
                        bottom = view.screenHeight;
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    view.menu.layout(menuLeft, top, menuRight, bottom);
                    // Resetting the reference Y makes the next move measure from this point, not
                    // from the press.
                    view.webviewtool_y = (int) event.getRawY();
                    view.change = true;
                }
            }
                break;
        }
        // Returning false leaves every event unconsumed for other handlers.
        return false;
    }
}
