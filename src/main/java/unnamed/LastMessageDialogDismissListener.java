/*
 * A dialog button handler that only closes the dialog; the list view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopMessageLastListView;

public final class LastMessageDialogDismissListener implements
        DialogInterface.OnClickListener {
    public LastMessageDialogDismissListener(WeShopMessageLastListView view){}

    @Override
    public void onClick(DialogInterface v, int which) {
        v.dismiss();
    }
}
