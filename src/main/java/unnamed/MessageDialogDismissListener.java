/*
 * A dialog button handler that only closes the dialog; the history view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

public final class MessageDialogDismissListener implements DialogInterface.OnClickListener {
    public MessageDialogDismissListener(WeShopMessageHistroyListView view){}

    @Override
    public void onClick(DialogInterface v, int which) {
        v.dismiss();
    }
}
