/*
 * Shows a long toast on the detail view's activity reporting a failed page load, with the error
 * description after a colon. The web client posts it with the description it received.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopAroundDetailView;

final class ShopWebErrorTask
        implements Runnable
{
    private ShopWebViewClient client;
    private String message;

    ShopWebErrorTask(ShopWebViewClient client, String message)
    {
        this.client = client;
        this.message = message;
    }

    @Override
    @TargetApi(8)
    public final void run()
    {
        Toast.makeText(WeShopAroundDetailView.getActivity(this.client.detailView), WeShopAroundDetailView.getActivity(this.client.detailView).getString(R.string.shop_page_failed_text) + ": " + this.message, Toast.LENGTH_LONG).show();
    }
}
