/*
 * Puts a fixed result code on the history view's activity when onFinish fires;
 * LastMessageActivityResultListener checks for that same code.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

public final class FinishWithResultListener implements OnFinishListener {
    private WeShopMessageHistroyListView view;

    public FinishWithResultListener(WeShopMessageHistroyListView view) {
        this.view = view;
    }

    @Override
    public void onFinish() {
        // result code on which the last-message list reloads
        WeShopMessageHistroyListView.getActivity(view).setResult(60235);
    }
}
