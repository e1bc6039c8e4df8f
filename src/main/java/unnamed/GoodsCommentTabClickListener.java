/*
 * Click listener that switches its WeShopDetailPageView to the tab at index 0, the tab a
 * successful comment send also selects.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class GoodsCommentTabClickListener implements View.OnClickListener
{
    public GoodsCommentTabClickListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    /**
     * Always switches to the tab at index 0.
     */
    public final void onClick(View v) {
        view.setTab(0);
    }

    private WeShopDetailPageView view;
}
