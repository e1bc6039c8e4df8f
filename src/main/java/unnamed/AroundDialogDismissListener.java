/*
 * Closes the dialog it is attached to on any button press, whichever button it is, and does
 * nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopAroundView;

public final class AroundDialogDismissListener
        implements DialogInterface.OnClickListener
{
    public AroundDialogDismissListener(WeShopAroundView aroundView) {}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
