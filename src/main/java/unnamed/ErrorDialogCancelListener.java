/*
 * Closes the fetch-error dialog's cancel path by finishing the activity that hosts the gallery,
 * reached through the owning error runnable and its fetch task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGalleryView;

final class ErrorDialogCancelListener implements DialogInterface.OnClickListener 
{
	private FetchErrorRunnable owner;
	ErrorDialogCancelListener(FetchErrorRunnable owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		CListGalleryView.getActivity(owner.owner.gallery).finish();
	}
}
