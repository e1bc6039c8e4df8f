/*
 * Handles the content view's back button by stepping back through the view's history or closing
 * the screen.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.ContentShowView;

public final class ContentBackClickListener implements View.OnClickListener {

    private ContentShowView view;

    public ContentBackClickListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Goes back when more than one history entry exists; otherwise finishes the activity.
        if (view.historyback.size() > 1) {
            view.back();
        }
        else {
            // With one history entry or none, the current page is the first one, so the whole
            // activity closes.
            view.context.finish();
        }
    }
}
