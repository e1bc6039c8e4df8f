/*
 * Click listener tied to one image viewer activity. It reads the activity's toolbar field anew on
 * every click, so that field must be set before the first tap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.ImageViewerActivity;

public final class ImageViewerToolbarClickListener implements View.OnClickListener 
{
	private ImageViewerActivity activity;
	
	public ImageViewerToolbarClickListener(ImageViewerActivity viewerActivity)
	{
		this.activity = viewerActivity;
	}
	
	@Override
	public final void onClick(View v) {
		// Every click on this view goes to the viewer toolbar's toggle.
		this.activity.toolbar.toggle();
	}
}
