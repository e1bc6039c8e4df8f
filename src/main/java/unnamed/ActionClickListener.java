package unnamed;

import android.view.View;

import cn.zhui.client3660921.main;

/**
 * Launches the action of an item tapped in an ItemAdapter list through ActionLauncher.
 */
final class ActionClickListener implements View.OnClickListener {
	private ItemAdapter adapter;
	private ActionItem item;

	ActionClickListener(ItemAdapter itemAdapter,
			ActionItem actionItem) {
		this.adapter = itemAdapter;
		this.item = actionItem;
	}

	@Override
	public final void onClick(View v) {
		// Every type except 260 reaches ActionLauncher.launch, and the cart type gets there
		// through the final else. Type 260 launches only when AppUtil.verify passes, with value
		// "1" when the app config is enabled and "0" otherwise.
		if ((this.item.type != ActionItem.TYPE_CART) && (this.item.type != 260)) {
			ActionLauncher.launch(this.adapter.context, this.item, null);
		} else if (this.item.type == 260) {
			if (AppUtil.verify(this.adapter.context)) {
				if (main.getConfig(this.adapter.activity).enabled) {
					ActionLauncher.launchWithValue(this.adapter.activity, this.item, "1", null, null);
				} else {
					ActionLauncher.launchWithValue(this.adapter.activity, this.item, "0", null, null);
				}
			}
		} else {
			ActionLauncher.launch(this.adapter.context, this.item, null);
		}
	}
}
