/*
 * Handles dragging and tapping of the floating menu button. Down records the raw Y and resets the
 * moved and touching flags kept in the activity. Move slides this view and the back button
 * vertically together, between 0 and the activity's max bottom. Up shows the toolbar and hides
 * both floating buttons when the moved flag is still false. It returns false so the view's own
 * handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.HtmlModeActivity;

final class HtmlMenuTouchListener implements View.OnTouchListener {
	
	private HtmlModeLoader owner;
	
	HtmlMenuTouchListener(HtmlModeLoader loader)
	{
		this.owner = loader;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            //Initialize the initial coordinate value of touch event 
        	HtmlModeActivity.setLastY(this.owner.holder.activity, (int)event.getRawY());
        	HtmlModeActivity.setMoved(this.owner.holder.activity, false);
        	HtmlModeActivity.setTouching(this.owner.holder.activity, true);
            break;
        case MotionEvent.ACTION_UP:
        	// The moved flag lives in the activity and is shared with HtmlTouchListener, which
        	// sets it to true; this listener only clears it.
        	if(!HtmlModeActivity.isMoved(this.owner.holder.activity)) {
            	if(HtmlModeActivity.getToolbar(this.owner.holder.activity).getVisibility() != View.VISIBLE) {
                	HtmlModeActivity.getToolbar(this.owner.holder.activity).setVisibility(View.VISIBLE);
                	HtmlModeActivity.getBackButton(this.owner.holder.activity).setVisibility(View.GONE);
                    HtmlModeActivity.getMenuButton(this.owner.holder.activity).setVisibility(View.GONE);
            	}
        	}
        	HtmlModeActivity.setTouching(this.owner.holder.activity, false);
            break;
        case MotionEvent.ACTION_MOVE:     
        	int y_raw = (int)event.getRawY();
        	// Raw screen Y stays fixed while the view moves, unlike view-relative Y, so the offset
        	// is measured from the last applied position.
        	int touchMotion = y_raw - HtmlModeActivity.getLastY(this.owner.holder.activity);
            int backLeft = HtmlModeActivity.getBackButton(this.owner.holder.activity).getLeft();
            int iniLeft = v.getLeft();
            int iniTop = v.getTop() + touchMotion;
            int backRight = HtmlModeActivity.getBackButton(this.owner.holder.activity).getRight();
            int iniRight = v.getRight();
            int iniBottom = v.getBottom() + touchMotion;
            if(HtmlModeActivity.isTouching(this.owner.holder.activity)) {
                // Moves of 5 pixels or less are ignored and lastY is left as is, so small steps
                // add up until the total passes 5. Both tests compare the same offset.
                if (Math.abs(iniTop - v.getTop()) > 5 || Math.abs(iniBottom - v.getBottom()) > 5) {
                    // Example: with top 10, height 50 and a finger moving up 30, the new top is
                    // -20, so the view is pinned to top 0 and bottom 50.
                    if (iniTop < 0) {
                    	iniBottom = 0 + v.getHeight();
                    	iniTop = 0;
                    }
                    // Likewise, with max bottom 800 and height 50, a bottom of 830 is pinned to
                    // 800 with top 750.
                    if (iniBottom > HtmlModeActivity.getMaxBottom(this.owner.holder.activity)) {
                        iniBottom = HtmlModeActivity.getMaxBottom(this.owner.holder.activity);
                        iniTop = iniBottom - v.getHeight();
                    }
                    // This view and the back button keep their own left and right, so only their
                    // vertical position changes.
                    v.layout(iniLeft, iniTop, iniRight, iniBottom);
                    HtmlModeActivity.getBackButton(this.owner.holder.activity).layout(backLeft, iniTop, backRight, iniBottom);
                    // lastY advances only after a move is applied, so the next offset counts from
                    // the new position.
                    HtmlModeActivity.setLastY(this.owner.holder.activity, y_raw);        
                }
            }
        	break;
        default:
            break;
        }
        return false;
    }
}
