/*
 * Retry button of a gallery fetch error dialog; it reaches the CListGalleryView through its
 * FetchErrorRunnable and that runnable's task, then reruns the fetch.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGalleryView;

final class GalleryRetryListener implements DialogInterface.OnClickListener 
{
	private FetchErrorRunnable owner;
	GalleryRetryListener(FetchErrorRunnable owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		// The dialog is shown again because the fetch task dismisses it on every outcome.
		CListGalleryView.getLoadingDialog(this.owner.owner.gallery).show();
		// The fetch runs on a new thread, off the UI thread.
		new Thread(CListGalleryView.getFetchTask(this.owner.owner.gallery)).start();
	}
}
