/*
 * Handles a choice in a dialog that lists a list's actions, possibly followed by one extra entry.
 * An index inside the action list launches that action. The index just past it starts the loader
 * thread, but only while listInfo says not all items are loaded. Any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListFullView;

public final class ItemDialogClickListener implements DialogInterface.OnClickListener {
	private CListFullView listView;
	private StatusResult listInfo;
	private CharSequence[] itemNames;

	public ItemDialogClickListener(CListFullView listView, StatusResult listInfo, CharSequence[] itemNames) {
		this.listView = listView;
		this.listInfo = listInfo;
		this.itemNames = itemNames;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < this.listInfo.actions.size()) {
			ActionLauncher.launch(CListFullView.getHostActivity(this.listView), (ActionItem) this.listInfo.actions.get(which), null);
		} else if (which == this.listInfo.actions.size() && !this.listInfo.allLoaded) {
			(new Thread(CListFullView.getLoadRunnable(this.listView))).start();
		}

	}
}
