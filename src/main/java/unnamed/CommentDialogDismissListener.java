/*
 * Has no fields, so every instance behaves the same whichever view it was built for.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopCommentListView;

/**
 * Dialog button handler that only dismisses the dialog; the view argument is not kept.
 */
public final class CommentDialogDismissListener implements DialogInterface.OnClickListener
{
	public CommentDialogDismissListener(WeShopCommentListView view)
	{
		
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
