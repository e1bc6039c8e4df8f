/*
 * Does the same as ActionFirstClickListener but reads the app-wide second source id. A null or
 * empty id gives a short source_id_missing toast, and any other value goes to ActionLauncher as a
 * content page with a null third argument.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopLoginView;

public final class ActionSecondClickListener
    implements View.OnClickListener
{

    public ActionSecondClickListener(WeShopLoginView loginView)
    {
        view = loginView;
    }

    public final void onClick(View v)
    {
        // The id is read when the click happens, not at construction, so a value stored in
        // MyApplication after the listener is attached is still used.
        if(MyApplication.secondSourceId == null || MyApplication.secondSourceId.equals(""))
        {
            Toast.makeText(WeShopLoginView.getActivity(view), WeShopLoginView.getActivity(view).getResources().getString(R.string.source_id_missing), Toast.LENGTH_SHORT).show();
        } else
        {
            // Launches action id 20, a content page, with the stored second source id. Only the source id
            // differs from the first listener.
            ActionItem item = new ActionItem();
            item.actionId = 20;
            item.type = ActionItem.TYPE_CONTENT;
            item.sourceId = MyApplication.secondSourceId;
            ActionLauncher.launch(WeShopLoginView.getActivity(view), item, null);
        }
    }

    private WeShopLoginView view;
}
