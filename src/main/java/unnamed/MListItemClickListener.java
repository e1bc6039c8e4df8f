/*
 * Click listener bound to one ShopItem that launches that item's action from the list's activity,
 * passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.MListView;

final class MListItemClickListener implements View.OnClickListener {
	private MListAdapter adapter;
	private ShopItem item;

	MListItemClickListener(MListAdapter adapter, ShopItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionLauncher.launch(MListView.getActivity(this.adapter.listView), this.item.action, null);
	}
}
