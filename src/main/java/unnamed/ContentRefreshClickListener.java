/*
 * Click listener that forwards every click to the held content view's refresh method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.ContentShowView;

/**
 * Refreshes the content view.
 */
public final class ContentRefreshClickListener implements View.OnClickListener {

    private ContentShowView view;

    public ContentRefreshClickListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.refresh();
    }

}
