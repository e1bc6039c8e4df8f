/*
 * Click listener that ActionItemAdapter attaches to the menu type 102 row; it asks the menu bar's
 * refresh listener to reload.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.BaseMenuBar;

final class MenuBarRefreshClickListener implements View.OnClickListener {
	private ActionItemAdapter adapter;

	MenuBarRefreshClickListener(ActionItemAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// With no refresh listener set on the menu bar, the click does nothing.
		if (BaseMenuBar.getRefreshListener(adapter.menuBar) != null) {
			BaseMenuBar.getRefreshListener(adapter.menuBar).onReload();
		}
	}
}
