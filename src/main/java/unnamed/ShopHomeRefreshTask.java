/*
 * Wraps WeShopShopHomeView.refresh for the given view as a Runnable, so the refresh can be handed
 * to a handler or thread and run later.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopShopHomeView;

/**
 * 任务类
 *
 */
public final class ShopHomeRefreshTask implements Runnable {
    public ShopHomeRefreshTask(WeShopShopHomeView weShopShopHomeView) {
        this.view = weShopShopHomeView;
    }

    public final void run() {
        WeShopShopHomeView.refresh(view);
    }

    private WeShopShopHomeView view;

}
