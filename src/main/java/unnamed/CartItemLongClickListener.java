/*
 * Builds a confirm dialog whose message names the item's title; only the positive button acts, and
 * it passes this listener to CartRemoveConfirmListener so the removal can reach the adapter and
 * the item.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3660921.R;

/** A long press on a removable row asks whether to remove it. */
final class CartItemLongClickListener implements View.OnLongClickListener {
	final CartListAdapter adapter;
	final FeedItem item;

	CartItemLongClickListener(CartListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public boolean onLongClick(View view) {
		new AlertDialog.Builder(this.adapter.context).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip)
				.setMessage(this.adapter.context.getString(R.string.remove_confirm_message, this.item.title))
				.setPositiveButton(R.string.dialog_confirm, new CartRemoveConfirmListener(this))
				.setNegativeButton(R.string.dialog_cancel, null).show();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
