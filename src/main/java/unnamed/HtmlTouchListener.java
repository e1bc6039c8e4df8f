/*
 * Handles dragging and tapping of the floating back button, paired with the menu button listener.
 * A tap steps the WebView back through its history, or asks whether to exit when no history is
 * left. A drag moves this view and the menu button vertically together, clamped between 0 and the
 * activity's max bottom. It also marks the touch as moved so the release is not taken as a tap.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.HtmlModeActivity;
import cn.zhui.client3660921.R;

final class HtmlTouchListener implements View.OnTouchListener {
	
	/**
	 * Package-visible so ExitConfirmListener can reach the activity through it.
	 */
	final HtmlModeLoader owner;
	
	HtmlTouchListener(HtmlModeLoader loader)
	{
		this.owner = loader;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// True is returned only when a tap went back in history; every other event stays
		// unconsumed.
		boolean consumed = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastY(this.owner.holder.activity, (int)event.getRawY());
			HtmlModeActivity.setTouching(this.owner.holder.activity, true);
			HtmlModeActivity.setMoved(this.owner.holder.activity, false);
			break;
		case MotionEvent.ACTION_UP:
			if(!HtmlModeActivity.isMoved(this.owner.holder.activity)) {
				// Going back in the WebView is tried first; the exit prompt appears only when
				// there is no page to go back to.
				if(this.owner.holder.activity.webView.canGoBack()) {
                    this.owner.holder.activity.webView.goBack();
					consumed = true;
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.holder.activity);
					builder.setIcon(R.drawable.icon).setTitle(R.string.tip).setMessage(R.string.exitConfirm).
					setPositiveButton(R.string.dialogOK, new ExitConfirmListener(HtmlTouchListener.this)).setNegativeButton(R.string.dialogCancel, new ExitCancelListener(HtmlTouchListener.this)).show(); 
				}
			}
        	else
        		HtmlModeActivity.setTouching(this.owner.holder.activity, false);
            break;
        case MotionEvent.ACTION_MOVE:     
        	int y_raw = (int)event.getRawY();
        	int touchMotion = y_raw - HtmlModeActivity.getLastY(this.owner.holder.activity);
            int iniLeft = v.getLeft();
            int menuLeft = HtmlModeActivity.getMenuButton(this.owner.holder.activity).getLeft();
            int iniTop = v.getTop() + touchMotion;
            int iniRight = v.getRight();
            int menuRight = HtmlModeActivity.getMenuButton(this.owner.holder.activity).getRight();
            int iniBottom = v.getBottom() + touchMotion;
            if(HtmlModeActivity.isTouching(this.owner.holder.activity)) {
                // The same 5-pixel threshold as the menu button applies: smaller offsets are
                // skipped and keep accumulating against the old lastY.
                if (Math.abs(iniTop - v.getTop()) > 5 || Math.abs(iniBottom - v.getBottom()) > 5) {
                    // Example: with top 10, height 50 and a finger moving up 30, the new top is
                    // -20, so the view is pinned to top 0 and bottom 50.
                    if (iniTop < 0) {
                    	iniBottom = 0 + v.getHeight();
                    	iniTop = 0;
                    }
                    if (iniBottom > HtmlModeActivity.getMaxBottom(this.owner.holder.activity)) {
                        iniBottom = HtmlModeActivity.getMaxBottom(this.owner.holder.activity);
                        iniTop = iniBottom - v.getHeight();
                    }
                    v.layout(iniLeft, iniTop, iniRight, iniBottom);
                    HtmlModeActivity.getMenuButton(this.owner.holder.activity).layout(menuLeft, iniTop, menuRight, iniBottom);
                    HtmlModeActivity.setLastY(this.owner.holder.activity, y_raw);                               
                    // Setting moved here makes the following up event skip the back or exit action
                    // and just clear the touching flag.
                    HtmlModeActivity.setMoved(this.owner.holder.activity, true);
                }
            }
			break;
		default:
			break;
		}
		return consumed;
	}
}
