/*
 * Closes whichever dialog the pressed button belongs to, whatever the button. The evaluation view
 * passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopEvaluationView;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
	public DismissDialogListener(WeShopEvaluationView view)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int i)
	{
		dialog.dismiss();
	}
}
