/*
 * Handles touches on the HTML page view. In float-menu mode, any touch collapses a visible toolbar
 * back into the floating back and menu buttons. Down and up events also move focus to the touched
 * view. It returns false so the view still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {
	
	private HtmlModeLoader owner;
	
	HtmlFocusTouchListener(HtmlModeLoader loader)
	{
		this.owner = loader;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
    	if(this.owner.holder.activity.params.floatMenu){
        	if(HtmlModeActivity.getToolbar(this.owner.holder.activity).getVisibility() == View.VISIBLE){
            	HtmlModeActivity.getToolbar(this.owner.holder.activity).setVisibility(View.GONE);
            	HtmlModeActivity.getBackButton(this.owner.holder.activity).setVisibility(View.VISIBLE);
                HtmlModeActivity.getMenuButton(this.owner.holder.activity).setVisibility(View.VISIBLE);    			
        	}
    	}
    	
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
	        // Focus is requested only when the view lacks it, so repeated events do not request it
	        // again.
	        if (!v.hasFocus()) { 
	            v.requestFocus();
	        }
	        break;
	    }
    	
        return false;
	}
}
