/*
 * Handles taps on the viewImage row by starting a ReloadImageTask for the viewer's current source
 * ID.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.ImageViewerActivity;

final class LoadImageClickListener implements View.OnClickListener 
{
	private ItemListAdapter adapter;
	
	LoadImageClickListener(ItemListAdapter listAdapter)
	{
		this.adapter = listAdapter;
	}
	
	@Override
	public final void onClick(View v) {
		new ReloadImageTask(this.adapter.activity, ImageViewerActivity.getSourceId(this.adapter.activity)).execute();
	}
}
