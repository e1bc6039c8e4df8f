/*
 * Handles a click by checking the app-wide first source id. When the id is set, it opens a content
 * page for it through ActionLauncher. Otherwise it shows a short toast from the source_id_missing
 * string.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopLoginView;

public final class ActionFirstClickListener
    implements View.OnClickListener
{

    public ActionFirstClickListener(WeShopLoginView loginView)
    {
        view = loginView;
    }

    public final void onClick(View v)
    {
        // A null id and an empty string both count as missing, so the launch only happens with a
        // non-empty id.
        if(MyApplication.firstSourceId == null || MyApplication.firstSourceId.equals(""))
        {
            Toast.makeText(WeShopLoginView.getActivity(view), WeShopLoginView.getActivity(view).getResources().getString(R.string.source_id_missing), Toast.LENGTH_SHORT).show();
        } else
        {
            // Launches action id 20, a content page, with the stored first source id.
            ActionItem item = new ActionItem();
            item.actionId = 20;
            item.type = ActionItem.TYPE_CONTENT;
            item.sourceId = MyApplication.firstSourceId;
            ActionLauncher.launch(WeShopLoginView.getActivity(view), item, null);
        }
    }

    private WeShopLoginView view;
}
