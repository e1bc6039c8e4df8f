/*
 * Click listener that ends the image viewer with finish, which returns to the screen below it. It
 * keeps the activity it was given in its constructor.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.ImageViewerActivity;

/**
 * Closes the image viewer when the view it is attached to is tapped.
 */
public final class ImageViewerCloseClickListener implements View.OnClickListener 
{
	private ImageViewerActivity activity;
	
	public ImageViewerCloseClickListener(ImageViewerActivity viewerActivity)
	{
		this.activity = viewerActivity;
	}
	
	@Override
	public final void onClick(View v) {
        this.activity.finish();
	}
}
