/*
 * Runnable that blocks network images, then loads the view's HTML string into its WebView as UTF-8
 * text/html with empty base and history URLs.
 */
package unnamed;

import cn.zhui.client3660921.view.ContentShowView;

public final class ContentHtmlLoader implements Runnable {

    private ContentShowView view;

    public ContentHtmlLoader(ContentShowView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Images are blocked before the load starts; any exception in these steps is caught
            // and dropped with no log or message.
            view.webView.getSettings().setBlockNetworkImage(true);
            ApiClient.logDebug("AppDebug", "ReadyLoadData");
            view.webView.loadDataWithBaseURL("", view.getHtml(), "text/html",
                    "utf-8", "");
            ApiClient.logDebug("AppDebug", "StartLoadData");
        } catch (Exception ex) {
        }
    }

}
