/*
 * A dialog click listener that does nothing: its constructor ignores the login view, and onClick
 * has an empty body.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopLoginView;

public final class NoOpDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public NoOpDialogClickListener(WeShopLoginView loginView)
    {
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
