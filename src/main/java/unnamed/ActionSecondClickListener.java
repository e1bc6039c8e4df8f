package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.view.WeShopLoginView;

public final class ActionSecondClickListener
    implements View.OnClickListener
{

    public ActionSecondClickListener(WeShopLoginView weshoploginview)
    {
        view = weshoploginview;
    }

    public final void onClick(View view1)
    {
        // A null or empty secondSourceId shows a toast instead of launching.
        if(MyApplication.secondSourceId == null || MyApplication.secondSourceId.equals(""))
        {
            Toast.makeText(WeShopLoginView.getActivity(view), WeShopLoginView.getActivity(view).getResources().getString(0x7f0700cb), 0).show();
        } else
        {
            // Launches action id 20, type 10, with the stored second source id. Only the source id
            // differs from the first listener.
            ActionItem actionitem = new ActionItem();
            actionitem.actionId = 20;
            actionitem.type = 10;
            actionitem.sourceId = MyApplication.secondSourceId;
            ActionLauncher.launch(WeShopLoginView.getActivity(view), actionitem, null);
        }
    }

    private WeShopLoginView view;
}
