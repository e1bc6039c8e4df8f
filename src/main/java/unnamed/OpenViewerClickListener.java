/*
 * Opens the full image viewer for the dialog's source ID, passed as the SourceID extra, then
 * finishes the dialog activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.ImageViewDialogActivity;
import cn.zhui.client3660921.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener 
{
	private ImageViewDialogActivity activity;
	
	public OpenViewerClickListener(ImageViewDialogActivity viewerActivity)
	{
		this.activity = viewerActivity;
	}
	
	@Override
	public final void onClick(View v) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
        activity.startActivity(intent);
        // Finishing here takes the dialog off the back stack, so pressing back in the viewer does
        // not return to it.
        activity.finish();
	}
}
