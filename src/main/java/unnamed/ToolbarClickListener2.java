package unnamed;

import android.view.View;

import cn.zhui.client3660921.ImageViewerActivity;

public final class ToolbarClickListener2 implements View.OnClickListener 
{
	private ImageViewerActivity activity;
	
	public ToolbarClickListener2(ImageViewerActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		// Every click on this view goes to the viewer toolbar's toggle.
		this.activity.toolbar.toggle();
	}
}
