package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopLoginView;

public final class NoOpDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    /**
     * The view argument is not kept, and clicks do nothing.
     */
    public NoOpDialogClickListener(WeShopLoginView weshoploginview)
    {
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
