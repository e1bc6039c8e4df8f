package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.view.WeShopLoginView;

public final class ActionFirstClickListener
    implements View.OnClickListener
{

    public ActionFirstClickListener(WeShopLoginView weshoploginview)
    {
        view = weshoploginview;
    }

    public final void onClick(View view1)
    {
        // A null or empty firstSourceId shows a toast instead of launching.
        if(MyApplication.firstSourceId == null || MyApplication.firstSourceId.equals(""))
        {
            Toast.makeText(WeShopLoginView.getActivity(view), WeShopLoginView.getActivity(view).getResources().getString(0x7f0700cb), 0).show();
        } else
        {
            // Launches action id 20, type 10, with the stored first source id.
            ActionItem actionitem = new ActionItem();
            actionitem.actionId = 20;
            actionitem.type = 10;
            actionitem.sourceId = MyApplication.firstSourceId;
            ActionLauncher.launch(WeShopLoginView.getActivity(view), actionitem, null);
        }
    }

    private WeShopLoginView view;
}
