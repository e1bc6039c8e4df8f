/*
 * Background runnable that fetches one page of content for a ContentShowView and hands the outcome
 * to the view's handler. The view's loading flag works as a guard: a run that finds it set does
 * nothing, and it is set before the fetch and cleared on success and in the catch. Preferences
 * supply the optimize setting and night mode for the fetch, and the Refresh flag is reset to "0"
 * after each fetch.
 */
package unnamed;

import cn.zhui.client3660921.view.ContentShowView;

public final class ContentLoadTask implements Runnable {
    final ContentShowView view;

    public ContentLoadTask(ContentShowView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (!view.loading) {
                ApiClient.logDebug("AppDebug", "screenwidth" + view.screenwidth + ":");
                view.loading = true;
                // Page 1 starts a fresh webcontent buffer; later pages keep the existing one.
                if (view.CurrentPage == 1) {
                    view.webcontent = new StringBuilder();
                }
                int no_optimize = view.prefs.getInt("NoOptimize", 0);
                view.NightMode = view.prefs
                        .getBoolean("NightMode", false);
                view.contentshowInfo = ApiClient.fetchPage(view.context,
                        view.actionItem.zid, view.actionItem.actionId,
                        view.url, view.actionItem.actionParam,
                        view.CurrentPage, no_optimize, view.NavID,
                        view.Refresh, view.screenwidth,
                        view.actionItem,
                        view.Refresh == "1");
                // Reset right after the fetch, so a later run passes "0" unless Refresh is set
                // again.
                view.Refresh = "0";
                view.progressDialog.dismiss();
                ApiClient.logDebug("AppDebug", "EndLoadingHtml");
                if (!view.contentshowInfo.status.success) {
                    view.progressDialog.dismiss();
                    // 处理出错代码
                    view.GetActionDialog(view.context, view.contentshowInfo.status);
                } else {
                    // loading is cleared on this success path, by GetActionDialog and in the catch.
                    view.mHandler.post(new ContentDisplayTask(this));
                    view.loading = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            view.loading = false;
            view.progressDialog.dismiss();
            // The flag is cleared before ContentErrorTask is posted, so a later run can fetch
            // again.
            view.mHandler.post(new ContentErrorTask(this, ex));
        }
    }
}
