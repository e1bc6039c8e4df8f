/*
 * Data-ready callback that passes the view's current contentshowInfo to its context's
 * showContentInfo, so it shows whatever the last fetch stored.
 */
package unnamed;

import cn.zhui.client3660921.view.ContentShowView;

public final class ContentShowAction implements DetailCallback {

    private ContentShowView view;

    public ContentShowAction(ContentShowView view) {
        this.view = view;
    }

    @Override
    public void onDataReady() {
        view.context.showContentInfo(view.contentshowInfo);
    }

}
