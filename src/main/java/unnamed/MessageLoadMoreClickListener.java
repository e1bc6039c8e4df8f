/*
 * When the load-more row is clicked, it shows that row's result_container, moves the owner view to
 * the next page, and starts the owner's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

/**
 * Handles a click on the load-more row of the history list.
 */
final class MessageLoadMoreClickListener implements View.OnClickListener {
    private MessageAdapter adapter;

    MessageLoadMoreClickListener(MessageAdapter messageAdapter) {
        this.adapter = messageAdapter;
    }

	@Override
	public void onClick(View v) {
        v.findViewById(R.id.result_container).setVisibility(View.VISIBLE);
        // The page is raised before the task starts, so the task fetches the next page rather than
        // the current one.
        WeShopMessageHistroyListView.increasePage(this.adapter.owner);
        new Thread(WeShopMessageHistroyListView.getLoadTask(this.adapter.owner)).start();
	}
}
