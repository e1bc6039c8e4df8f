package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.view.ContentShowView;

/**
 * Drags the toolbar and menu vertically; a tap without a drag acts as back.
 */
public final class ToolbarTouchListener implements View.OnTouchListener {

	private ContentShowView view;

	public ToolbarTouchListener(ContentShowView view) {
		this.view = view;
	}

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        switch (arg1.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.webviewtool_y = (int) arg1.getRawY();
                view.canscroll = true;
                // change records whether this gesture dragged.
                view.change = false;
            }
                break;
            case MotionEvent.ACTION_UP: {
                // A gesture that did not drag is treated as back: go back, or finish on the last
                // entry.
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
                int olddelta = (int) arg1.getRawY() - view.webviewtool_y;
                int oldl = arg0.getLeft();
                int oldl2 = view.menu.getLeft();
                int oldt = arg0.getTop() + olddelta;
                int oldr = arg0.getRight();
                int oldr2 = view.menu.getRight();
                int oldb = arg0.getBottom() + olddelta;
                // Moves only after more than 5 px since the last layout, so small jitters still
                // count as a tap.
                if (view.canscroll
                        && (Math.abs(oldt - arg0.getTop()) > 5 || Math.abs(oldb
                                - arg0.getBottom()) > 5)) {
                    // Clamped to the screen: top 100, height 50, delta -120 gives a top of 0 and a
                    // bottom of 50.
                    if (oldt < 0) {
                        oldt = 0;
                        oldb = 0 + arg0.getHeight();
                    }
                    if (oldb > view.screenHeight) {
                        oldb = view.screenHeight;
                        oldt = oldb - arg0.getHeight();
                    }
                    arg0.layout(oldl, oldt, oldr, oldb);
                    view.menu.layout(oldl2, oldt, oldr2, oldb);
                    // The baseline resets after each move, so the next delta is relative.
                    view.webviewtool_y = (int) arg1.getRawY();
                    view.change = true;
                }
            }
                break;
        }
        // Returning false lets the view's own touch handling run too.
        return false;
    }
}
