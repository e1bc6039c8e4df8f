package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class UserInfoErrorDismissListener
        implements DialogInterface.OnClickListener
{
    /**
     * The view argument is not kept. Any button just dismisses the dialog.
     */
    public UserInfoErrorDismissListener(WeShopUserInfoView paramWeShopUserInfoView)
    {
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
