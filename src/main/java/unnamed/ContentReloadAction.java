/*
 * Reload callback that calls reload on the view's WebView, re-requesting whatever page it
 * currently shows.
 */
package unnamed;

import cn.zhui.client3660921.view.ContentShowView;

public final class ContentReloadAction implements DetailBinding {

    private ContentShowView view;

    public ContentReloadAction(ContentShowView view) {
        this.view = view;
    }

    @Override
    public void onReload() {
        view.webView.reload();
    }

}
