/*
 * Dialog listener for the choices of a gallery status dialog, mapping a picked index onto the
 * status's action list or onto a retry of the fetch.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGalleryView;

/**
 * Handles a choice from the status dialog. Indices below the action count launch that action. The
 * index right after them retries the fetch unless noRetry is set.
 */
public final class GalleryStatusListener implements DialogInterface.OnClickListener 
{
	private CListGalleryView gallery;
	private StatusResult info;
	private Context context;
	private CharSequence[] items;
	public GalleryStatusListener(CListGalleryView gallery, StatusResult info,Context context,CharSequence[] items)
	{
		this.gallery = gallery;
		this.info = info;
		this.context = context;
		this.items = items;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		// With 2 actions, index 0 or 1 launches that action, index 2 retries unless allLoaded is
		// true, and any higher index does nothing.
		if(which < info.actions.size())
		{
			ActionLauncher.launch(this.context, (ActionItem)info.actions.get(which), null);
		}
		else if(which == info.actions.size()&&!info.allLoaded)
		{
			// The retry starts the view's fetch task on a new thread.
			new Thread(CListGalleryView.getFetchTask(this.gallery)).start();
		}
	}
}
