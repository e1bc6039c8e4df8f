package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class DismissDialogListener3
        implements DialogInterface.OnClickListener
{
    /**
     * The view argument is not kept. Any button just dismisses the dialog.
     */
    public DismissDialogListener3(WeShopUserInfoView paramWeShopUserInfoView)
    {
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
