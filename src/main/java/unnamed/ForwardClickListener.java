/*
 * Click listener that passes every click to the content view's forward method, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {
    private ContentShowView view;

    public ForwardClickListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.forward();
    }
}
