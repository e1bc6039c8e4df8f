/*
 * Opens ImageViewDialogActivity from the updater's activity, passing the forwarded item's image
 * source id as the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.ImageViewDialogActivity;

/**
 * Opens the image viewer for the forwarded item's image. It is only attached when that image is
 * non-null and non-empty.
 */
final class ForwardedImageClickListener implements View.OnClickListener
	{
		private DetailPageUpdater parent;
		private DetailItem item;
  
		ForwardedImageClickListener(DetailPageUpdater updater, DetailItem item)
		{
			parent = updater;
			this.item = item;
		}
  
		public final void onClick(View v) {
			Intent intent = new Intent(parent.activity, ImageViewDialogActivity.class);
			// The source id is read from the item when clicked, not at construction, and is the
			// only extra the viewer gets.
			intent.putExtra("SourceID", item.image.sourceId);
			parent.activity.startActivity(intent);
		}
}
