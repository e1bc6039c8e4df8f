/*
 * Rows come from one HomePageResult: position 0 is the member header built from data.member and
 * data.banners, and each later position p shows data.items[p - 1]. Each row is built in code once,
 * with its holder kept as the view's tag. getView then rebinds text, images and the click listener
 * on every call.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.LayoutImageView;
import cn.zhui.client3660921.component.RoundImageView;
import cn.zhui.client3660921.view.WeShopPersonalCenterView;

/**
 * The personal center's list: the member's header (banner pictures, avatar, name, phone, level and
 * points), then one row an entry (icon, title, price when it has one). A row opens its action.
 */
public final class PersonalCenterAdapter extends BaseAdapter {
	/**
	 * Package-visible so the item click listeners can launch actions from it.
	 */
	final BaseActivity activity;
	/**
	 * Handed to the holders and listeners, and the click listeners flag it for refresh.
	 */
	final WeShopPersonalCenterView centerView;
	/**
	 * Null until setData is called. Until then the count is 0, so no view is asked for.
	 */
	private HomePageResult data;

	public PersonalCenterAdapter(WeShopPersonalCenterView centerView, BaseActivity activity) {
		this.centerView = centerView;
		this.activity = activity;
	}

	public void setData(HomePageResult data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public int getCount() {
		// One header row plus one row per item, so 3 items give 4 rows.
		return this.data == null ? 0 : this.data.items.size() + 1;
	}

	public Object getItem(int position) {
		// Position 0 gives the member, and position 3 gives items[2].
		return position == 0 ? this.data.member : this.data.items.get(position - 1);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two view types keep header rows and item rows from being recycled into each other.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// 10 dp in pixels, used for the paddings and the divider height.
		int gap = DensityUtil.dip2px(this.activity, 10);
		if (position == 0) {
			PersonalCenterUserHolder holder;
			// Only a header view can arrive here, since views of type 0 are recycled only into
			// position 0.
			if (convertView == null) {
				holder = new PersonalCenterUserHolder(this.centerView);
				holder.container = new LinearLayout(this.activity);
				holder.container.setOrientation(LinearLayout.VERTICAL);
				holder.banner = new LayoutImageView(this.activity);
				holder.container.addView(holder.banner);
				LinearLayout line = new LinearLayout(this.activity);
				line.setPadding(gap, gap, gap, gap);
				holder.avatar = new RoundImageView(this.activity);
				int size = DensityUtil.dip2px(this.activity, 60);
				line.addView(holder.avatar, new LinearLayout.LayoutParams(size, size));
				LinearLayout texts = new LinearLayout(this.activity);
				texts.setOrientation(LinearLayout.VERTICAL);
				texts.setPadding(gap, 0, 0, 0);
				holder.nameText = new TextView(this.activity);
				holder.nameText.setTextSize(18);
				holder.phoneText = new TextView(this.activity);
				holder.levelText = new TextView(this.activity);
				holder.pointsText = new TextView(this.activity);
				for (TextView text : new TextView[] { holder.nameText, holder.phoneText, holder.levelText, holder.pointsText }) {
					texts.addView(text);
				}
				line.addView(texts);
				holder.container.addView(line);
				holder.divider = new View(this.activity);
				holder.divider.setBackgroundColor(this.activity.getResources().getColor(R.color.list_divide_color));
				// A full-width bar, gap pixels tall, that sets the header apart from the first
				// item row.
				holder.container.addView(holder.divider, new LinearLayout.LayoutParams(MATCH_PARENT, gap));
				convertView = holder.container;
				// The holder is kept on the view as its tag, so a reused view gets its fields
				// back.
				convertView.setTag(holder);
			} else {
				holder = (PersonalCenterUserHolder) convertView.getTag();
			}
			// Rebinding runs for new and reused views alike, since a recycled header still shows
			// its last data.
			UserInfoResult.Member member = this.data.member;
			holder.banner.setImageResource(this.activity, this.data.banners);
			int size = DensityUtil.dip2px(this.activity, 60);
			this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, member.avatarUrl, size,
					size), holder.avatar, this.activity.defaultImage, size, size, null, 0);
			holder.nameText.setText(member.name);
			holder.phoneText.setText(member.phone);
			holder.levelText.setText(member.level);
			holder.pointsText.setText(this.activity.getString(R.string.member_points, member.points));
			return convertView;
		}
		// The cast assumes every entry of items is a ShopItem.
		ShopItem item = (ShopItem) this.data.items.get(position - 1);
		PersonalCenterViewHolder holder;
		if (convertView == null) {
			holder = new PersonalCenterViewHolder(this.centerView);
			holder.rootLayout = new LinearLayout(this.activity);
			holder.rootLayout.setPadding(gap, gap, gap, gap);
			holder.iconView = new ImageView(this.activity);
			int size = DensityUtil.dip2px(this.activity, 32);
			holder.rootLayout.addView(holder.iconView, new LinearLayout.LayoutParams(size, size));
			holder.secondLayout = new LinearLayout(this.activity);
			holder.secondLayout.setOrientation(LinearLayout.VERTICAL);
			holder.secondLayout.setPadding(gap, 0, 0, 0);
			holder.titleText = new TextView(this.activity);
			holder.titleText.setTextSize(16);
			holder.subtitleText = new TextView(this.activity);
			holder.secondLayout.addView(holder.titleText);
			holder.secondLayout.addView(holder.subtitleText);
			// A zero width with weight 1 lets the texts take all the space left after the icon.
			holder.rootLayout.addView(holder.secondLayout, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
			convertView = holder.rootLayout;
			convertView.setTag(holder);
		} else {
			holder = (PersonalCenterViewHolder) convertView.getTag();
		}
		holder.titleText.setText(item.name);
		// Only the exact text "0" counts as no price, and Price defaults to it when the server
		// sends none.
		boolean priced = !item.price.value.equals("0");
		holder.subtitleText.setVisibility(priced ? View.VISIBLE : View.GONE);
		holder.subtitleText.setText(item.price.format());
		// Only the first image becomes the icon, at 32 dp square.
		if (item.images.size() > 0) {
			int size = DensityUtil.dip2px(this.activity, 32);
			this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity,
					(String) item.images.get(0), size, size), holder.iconView, this.activity.defaultImage, size, size, null, 0);
		}
		// A new listener is set on each bind, so a reused view opens its current item. Priced and
		// unpriced rows get different listener classes.
		convertView.setOnClickListener(priced ? new PersonalCenterPricedItemClickListener(this, item)
				: new PersonalCenterItemClickListener(this, item));
		return convertView;
	}
}
