/*
 * List adapter for MListView that renders each ShopItem in a picture-list row layout. Rows are
 * recycled through a MListViewHolder stored in the row's tag, so findViewById runs only when a new
 * row is inflated. Per row, the image, title and time are shown or hidden from the item's data,
 * the other four views are always hidden, and a click listener is attached that launches the
 * item's action.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.MListView;

import java.util.List;

public final class MListAdapter extends BaseItemAdapter {
	final MListView listView;

	/**
	 * Package-visible so MListDataUpdater can swap in a new list before calling
	 * notifyDataSetChanged.
	 */
	List items;
	private LayoutInflater inflater;
	private BaseActivity activity;

	public MListAdapter(MListView listView, BaseActivity activity,
			ListSource source, List items) {
		super(activity, source, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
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
		// The position doubles as the id, so an id follows the slot, not the item, when the list
		// changes.
		return position;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent)
	{
		// Every element must be a ShopItem, or this cast throws ClassCastException.
		ShopItem item = (ShopItem) this.items.get(position);
		MListViewHolder holder;
		if (convertView == null) {
			holder = new MListViewHolder(this.listView);
			// Inflating with a null parent means the layout parameters on the XML root are not
			// applied.
			convertView = this.inflater.inflate(
							R.layout.list_pic_pub_item_xml, null);
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.ListIcon));
			holder.title = ((TextView) convertView
					.findViewById(R.id.ListTitle));
			holder.subtitle = ((TextView) convertView
					.findViewById(R.id.ListSubTitle));
			holder.time = ((TextView) convertView.findViewById(R.id.ListTime));
			holder.badge = ((TextView) convertView
					.findViewById(R.id.ListBadge));
			holder.arrow = ((ImageView) convertView
					.findViewById(R.id.ListArrow));
			holder.footer = ((TextView) convertView
					.findViewById(R.id.ListFooter));
			convertView.setTag(holder);
		} else {
			holder = (MListViewHolder) convertView.getTag();
		}
		//显示主图
		if (!((String) item.images.get(0)).equals("")) {
			// Reaching here needs at least one image; an empty images list throws
			// IndexOutOfBoundsException in the check above.
			holder.icon.setVisibility(View.VISIBLE);
			//图片统一宽度
			int px = DensityUtil.dip2px(this.activity, 95.0F);
			//得到图片网址，并设置图片
			this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(
					this.activity, (String) item.images.get(0), px,
					px), holder.icon, this.activity.defaultImage,
					px, px, null, 0);
		} else {
			// GONE here also clears a recycled row that still shows a previous item's icon.
			holder.icon.setVisibility(View.GONE);
		}
		//显示标题
		if (!item.name.equals("")) {
			holder.title.setVisibility(View.VISIBLE);
			// The name is parsed as HTML, so tags in it render as formatting rather than as text.
			holder.title.setText(Html.fromHtml(item.name));
		} else {
			holder.title.setVisibility(View.GONE);
		}
		//显示时间
		if (item.date != null) {
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(item.date.format());
		} else {
			holder.time.setVisibility(View.GONE);
		}
		// These four are hidden on every bind, so a recycled row never keeps them visible.
		holder.subtitle.setVisibility(View.GONE);
		holder.badge.setVisibility(View.GONE);
		holder.arrow.setVisibility(View.GONE);
		holder.footer.setVisibility(View.GONE);
		//设置点击监听器
        convertView.setOnClickListener(new MListItemClickListener(this, item));
		return convertView;
	}
}
