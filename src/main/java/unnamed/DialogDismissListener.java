/*
 * Dismisses whichever dialog was clicked, regardless of which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.BaseActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener
{
	/**
	 * The activity argument is accepted but not kept.
	 */
	public DialogDismissListener(BaseActivity baseActivity)
	{
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
