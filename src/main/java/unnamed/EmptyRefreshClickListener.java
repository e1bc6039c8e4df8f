/*
 * Click handler for a full list's notice row. It clears the list's reloading flag, replaces the
 * row's title and summary with its loading indicator, advances the page and starts the list's load
 * runnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListFullView;

final class EmptyRefreshClickListener implements View.OnClickListener {
	private FullListAdapter adapter;

	EmptyRefreshClickListener(FullListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		CListFullView.setReloading(this.adapter.listView, false);
		view.findViewById(R.id.item_title).setVisibility(View.GONE);
		view.findViewById(R.id.item_summary).setVisibility(View.GONE);
		view.findViewById(R.id.item_loading).setVisibility(View.VISIBLE);
		CListFullView.nextPage(this.adapter.listView);
		(new Thread(CListFullView.getLoadRunnable(this.adapter.listView))).start();
	}
}
