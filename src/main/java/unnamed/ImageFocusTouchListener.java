/*
 * Every touch on the image view shows the viewer's toolbar. Down and up events also move focus to
 * the touched view when it lacks it. Returning false leaves the event to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.ImageViewerActivity;

public final class ImageFocusTouchListener implements View.OnTouchListener 
{
	private ImageViewerActivity activity;
	public ImageFocusTouchListener(ImageViewerActivity viewerActivity)
	{
		this.activity = viewerActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
    	this.activity.toolbar.show();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
	        if (!v.hasFocus()) { 
	            v.requestFocus();
	        }
	        break;
	    }
        return false;
	}
}
