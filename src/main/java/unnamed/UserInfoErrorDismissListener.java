/*
 * Gives a dialog a button listener whose only effect is dismiss, so nothing else runs on that
 * click; it uses only the dialog argument.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class UserInfoErrorDismissListener
        implements DialogInterface.OnClickListener
{
    /**
     * The view argument is not kept. Any button just dismisses the dialog.
     */
    public UserInfoErrorDismissListener(WeShopUserInfoView userInfoView)
    {
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
