/*
 * Turns the FeedItem entries of a shared ArrayList into rows of list_item_generic. getView reuses
 * convertView when one is given, fills title and summary, clears the icon and starts an image load
 * only for a non-empty imageUrl. It then attaches a CListItemClickListener, and a
 * CartItemLongClickListener only when the item has a deleteAction. The adapter's context is also
 * the activity the removal flow uses for dialogs and UI work.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListView;

/**
 * The rows of a simple list: icon, title and summary. A tap opens the row's first action; a long
 * press on a row that can be removed asks to remove it.
 */
public final class CartListAdapter extends BaseAdapter {
	/**
	 * Held by reference, so the caller's later changes to the list appear once the adapter is
	 * notified.
	 */
	public ArrayList items;
	final CListView cartView;
	final BaseActivity context;

	public CartListAdapter(CListView cartView, BaseActivity context, ArrayList items) {
		this.cartView = cartView;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is also the id, so ids shift when a row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedItem item = (FeedItem) this.items.get(position);
		View row = convertView != null ? convertView
				: LayoutInflater.from(this.context).inflate(R.layout.list_item_generic, parent, false);
		((TextView) row.findViewById(R.id.item_title)).setText(item.title);
		((TextView) row.findViewById(R.id.item_summary)).setText(item.summary);
		ImageView icon = (ImageView) row.findViewById(R.id.item_icon);
		// The icon is cleared first so that a recycled row never shows the previous item's
		// picture, whether the new item has an image or not.
		icon.setImageDrawable(null);
		if (!item.imageUrl.equals("")) {
			this.context.imageLoader.loadImage(this.context, ApiClient.buildImageUrl(this.context, item.imageUrl, 0, 0),
					icon, null, 0, 0, null, 0);
		}
		row.setOnClickListener(new CListItemClickListener(this.context, item));
		// The listener and the long-clickable flag are both set on every bind, so a recycled row
		// from a removable item loses them when reused for an item without a deleteAction.
		row.setOnLongClickListener(item.deleteAction == null ? null : new CartItemLongClickListener(this, item));
		row.setLongClickable(item.deleteAction != null);
		return row;
	}
}
