/*
 * Shows the image viewer's toolbar on every touch and returns false, so the touched view still
 * receives and handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.ImageViewerActivity;

public final class ImageTouchListener implements View.OnTouchListener 
{
	private ImageViewerActivity activity;
	
	public ImageTouchListener(ImageViewerActivity viewerActivity)
	{
		this.activity = viewerActivity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
    	this.activity.toolbar.show();
		return false;
	}
}
