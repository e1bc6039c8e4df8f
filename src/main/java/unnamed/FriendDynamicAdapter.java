/*
 * Feeds a list of DynamicListResult.Dynamic entries into a ListView using rows built in code, not
 * inflated. getItemViewType splits entries by whether they have pictures. getView builds a row
 * through row(), pulls its child views out of the row's keyed tags into a holder, adds a picture
 * strip or a title view, and stores the holder as the row's plain tag for reuse. bind fills the
 * avatar and text fields both row kinds share. The items list is held by reference, so changes
 * made elsewhere show after notifyDataSetChanged.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.LayoutImageView;
import cn.zhui.client3660921.component.RoundImageView;
import cn.zhui.client3660921.view.WeShopFriendDynamicView;

/**
 * The rows of friends' activity: avatar, name, time, text and count, then the pictures, or the
 * title when there are none.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	private WeShopFriendDynamicView view;
	private BaseActivity activity;
	private ArrayList items;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Type 0 means the entry has at least one picture and type 1 means none; it must stay within
	 * the two types getViewTypeCount declares, since the ListView hands back only a recycled row
	 * of the same type, which is why each holder cast below matches its row.
	 */
	public int getItemViewType(int position) {
		return ((DynamicListResult.Dynamic) this.items.get(position)).images.size() > 0 ? 0 : 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicListResult.Dynamic item = (DynamicListResult.Dynamic) this.items.get(position);
		// 48dp in pixels is computed on every call; it matches the 48dp box row() gives the
		// avatar, so the image is requested at the size it is drawn.
		int avatarSize = DensityUtil.dip2px(this.activity, 48);
		if (getItemViewType(position) == 0) {
			FriendDynamicViewHolder holder;
			if (convertView == null) {
				holder = new FriendDynamicViewHolder(this.view);
				convertView = row();
				// row() stored each child under a resource id key in the row's tags, so no
				// findViewById is needed here.
				holder.avatar = (RoundImageView) convertView.getTag(R.id.member_row_avatar);
				holder.nameView = text(convertView, R.id.member_row_name);
				holder.timeView = text(convertView, R.id.member_row_time);
				holder.contentView = text(convertView, R.id.member_row_content);
				holder.countView = text(convertView, R.id.member_row_count);
				// The picture strip is added last to the right-hand column, so it sits below the
				// count text.
				holder.imagesView = new LayoutImageView(this.activity);
				((LinearLayout) convertView.getTag(R.id.member_row_right)).addView(holder.imagesView);
				// The plain tag holds the holder; the keyed tags set in row() are separate and
				// stay in place.
				convertView.setTag(holder);
			} else {
				holder = (FriendDynamicViewHolder) convertView.getTag();
			}
			bind(holder.avatar, holder.nameView, holder.timeView, holder.contentView, holder.countView, item, avatarSize);
			// Pictures are set again on every bind, so a recycled row shows the current entry's
			// images.
			holder.imagesView.setImageResource(this.activity, item.images);
		} else {
			FriendDynamicCompactViewHolder holder;
			if (convertView == null) {
				holder = new FriendDynamicCompactViewHolder(this.view);
				convertView = row();
				holder.avatar = (RoundImageView) convertView.getTag(R.id.member_row_avatar);
				holder.nameView = text(convertView, R.id.member_row_name);
				holder.timeView = text(convertView, R.id.member_row_time);
				holder.contentView = text(convertView, R.id.member_row_content);
				holder.countView = text(convertView, R.id.member_row_count);
				// Entries without pictures show their title on a strip tinted with
				// list_row_bg_alt, in place of the images.
				holder.titleView = new TextView(this.activity);
				holder.titleView.setBackgroundColor(this.activity.getResources().getColor(R.color.list_row_bg_alt));
				((LinearLayout) convertView.getTag(R.id.member_row_right)).addView(holder.titleView);
				convertView.setTag(holder);
			} else {
				holder = (FriendDynamicCompactViewHolder) convertView.getTag();
			}
			bind(holder.avatar, holder.nameView, holder.timeView, holder.contentView, holder.countView, item, avatarSize);
			holder.titleView.setText(item.title);
		}
		return convertView;
	}

	private void bind(ImageView avatar, TextView name, TextView time, TextView content, TextView count,
			DynamicListResult.Dynamic item, int avatarSize) {
		// The avatar is requested at the same pixel size in the URL and in the loader call, with
		// the activity's default image shown until it loads.
		this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.avatarUrl,
				avatarSize, avatarSize), avatar, this.activity.defaultImage, avatarSize, avatarSize, null, 0);
		name.setText(item.name);
		time.setText(item.time);
		content.setText(item.content);
		// The count is formatted into the member_dynamic_count string resource.
		count.setText(this.activity.getString(R.string.member_dynamic_count, item.count));
	}

	/**
	 * Casts the child stored under the given key; this matches only for keys row() set to a
	 * TextView.
	 */
	private static TextView text(View row, int key) {
		return (TextView) row.getTag(key);
	}

	/** A row: the avatar on the left; name, time, text and count on the right, where more goes below. */
	private View row() {
		LinearLayout row = new LinearLayout(this.activity);
		// One 8dp gap pads the row on all sides and, as left padding, separates the right column
		// from the avatar.
		int gap = DensityUtil.dip2px(this.activity, 8);
		row.setPadding(gap, gap, gap, gap);
		RoundImageView avatar = new RoundImageView(this.activity);
		int size = DensityUtil.dip2px(this.activity, 48);
		row.addView(avatar, new LinearLayout.LayoutParams(size, size));
		LinearLayout right = new LinearLayout(this.activity);
		right.setOrientation(LinearLayout.VERTICAL);
		right.setPadding(gap, 0, 0, 0);
		// Width 0 with weight 1 lets the right column take all width left over after the avatar.
		row.addView(right, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		row.setTag(R.id.member_row_avatar, avatar);
		row.setTag(R.id.member_row_right, right);
		// The four text views are added in this order, giving top-to-bottom name, time, text and
		// count; getView reads them back by the same keys.
		for (int key : new int[] { R.id.member_row_name, R.id.member_row_time, R.id.member_row_content,
				R.id.member_row_count }) {
			TextView text = new TextView(this.activity);
			right.addView(text);
			row.setTag(key, text);
		}
		return row;
	}
}
