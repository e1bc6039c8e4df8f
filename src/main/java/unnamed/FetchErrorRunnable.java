/*
 * Posted to the gallery's handler when a fetch throws, this shows an alert carrying the
 * exception's message. The alert has a retry button and a cancel button that finishes the
 * gallery's activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListGalleryView;

final class FetchErrorRunnable implements Runnable 
{
	/**
	 * Kept package-visible so the dialog's listeners can reach the gallery through owner.gallery.
	 */
	final GalleryFetchTask owner;
	private Exception error;
	FetchErrorRunnable(GalleryFetchTask owner,Exception e)
	{
		this.owner = owner;
		this.error = e;
	}
	@Override
	public final void run() 
	{
		try
		{
			new AlertDialog.Builder(CListGalleryView.getActivity(owner.gallery))
			.setIcon(R.drawable.dialog_icon)
			.setTitle(R.string.error_tip)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.retry_str, new GalleryRetryListener(this))
			.setNegativeButton(R.string.cancle_str, new ErrorDialogCancelListener(this))							
			.show();
		}
		catch(Exception ex)
		{
			
		}
	}
}
