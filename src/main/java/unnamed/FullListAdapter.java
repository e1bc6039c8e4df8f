/*
 * Renders FeedItem rows for a full list view. Items whose extra type is 2 use a post layout
 * (author, subtitle, content, counts, avatar, then either a repost block or an image) through a
 * tagged ImageTextHolder. All other items inflate a new generic row with icon, thumbnail, title,
 * summary, info and an action button. The entries list passed in is kept by reference and indexed
 * directly. Row listeners created here hold the adapter so clicks reach its activity and list
 * view. A NoticeItem row becomes a refresh trigger when the list is not loading, instead of
 * opening the item.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.MyGridImageView;
import cn.zhui.client3660921.view.CListFullView;

import java.util.ArrayList;

public final class FullListAdapter extends BaseItemAdapter {
	/**
	 * Owning list view; package-visible so row listeners can read its loading state and start its
	 * loader.
	 */
	final CListFullView listView;
	/**
	 * Rows by position; each element is cast to FeedItem, and a generic row's actions to
	 * ActionItem.
	 */
	ArrayList items;
	/**
	 * Supplies strings, the image loader, default drawables and activity starts to this class and
	 * its listeners.
	 */
	BaseActivity activity;
	private LayoutInflater inflater;

	FullListAdapter(CListFullView parent, BaseActivity context, ListSource source, ArrayList entries) {
		super(context, source, entries);
		this.listView = parent;
		this.items = entries;
		this.activity = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so ids change when items are inserted or removed before a
		// row.
		return position;
	}

	@Override
	public final View createView(int position, View convertView, ViewGroup parent) {
		FeedItem item = (FeedItem) this.items.get(position);
		// A null entry returns convertView unchanged, which can itself be null.
		if (item == null) {
			return convertView;
		} else {
			boolean handled = false;
			// With no extra, or type 0, the switch is skipped and handled stays false, so the
			// generic layout below is built; any type other than 2 ends the same way.
			if (item.extra != null && item.extra.type != 0) {
				switch (item.extra.type) {
				case 2:
					ImageTextHolder holder;
					// A recycled view is reused only if it carries an ImageTextHolder tag; generic
					// rows built below set no tag, so they are never reused here.
					if (convertView != null && convertView.getTag() != null
							&& convertView.getTag() instanceof ImageTextHolder) {
						holder = (ImageTextHolder) convertView.getTag();
					} else {
						holder = new ImageTextHolder();
						convertView = this.inflater.inflate(R.layout.list_item_post, null);
						holder.avatar = (ImageView) convertView.findViewById(R.id.post_avatar);
						holder.image = (ImageView) convertView.findViewById(R.id.post_image);
						holder.nameText = (TextView) convertView.findViewById(R.id.post_user_name);
						holder.subtitleText = (TextView) convertView.findViewById(R.id.post_subtitle);
						holder.contentText = (TextView) convertView.findViewById(R.id.post_content);
						holder.repostCountText = (TextView) convertView.findViewById(R.id.post_repost_count);
						holder.commentCountText = (TextView) convertView.findViewById(R.id.post_comment_count);
						holder.repostLayout = (RelativeLayout) convertView.findViewById(R.id.post_repost_layout);
						holder.repostUserText = (TextView) convertView.findViewById(R.id.post_repost_user);
						holder.repostText = (TextView) convertView.findViewById(R.id.post_repost_text);
						holder.repostImage = (ImageView) convertView.findViewById(R.id.post_repost_image);
						convertView.setTag(holder);
					}

					// Name, subtitle and content are each hidden when empty; these post fields
					// must be non-null, since equals is called on them.
					if (!item.extra.post.name.equals("")) {
						holder.nameText.setVisibility(View.VISIBLE);
						holder.nameText.setText(Html.fromHtml(item.extra.post.name));
					} else {
						holder.nameText.setVisibility(View.GONE);
					}

					if (!item.extra.post.subtitle.equals("")) {
						holder.subtitleText.setVisibility(View.VISIBLE);
						holder.subtitleText.setText(Html.fromHtml(item.extra.post.subtitle));
					} else {
						holder.subtitleText.setVisibility(View.GONE);
					}

					if (!item.extra.post.content.equals("")) {
						holder.contentText.setVisibility(View.VISIBLE);
						holder.contentText.setText(Html.fromHtml(item.extra.post.content));
					} else {
						holder.contentText.setVisibility(View.GONE);
					}

					// Each count is appended to its label string, e.g. the repost label followed
					// by 12.
					holder.repostCountText.setText(this.activity.getString(R.string.repost_count_label) + item.extra.post.repostCount);
					holder.commentCountText.setText(this.activity.getString(R.string.comment_count_label) + item.extra.post.commentCount);
					int size;
					if (!item.extra.post.avatarUrl.equals("")) {
						holder.avatar.setVisibility(View.VISIBLE);
						// The avatar is requested square, 32dp converted to pixels for both width
						// and height.
						size = DensityUtil.dip2px(this.activity, 32.0F);
						this.activity.imageLoader.loadImage(this.activity,
								ApiClient.buildImageUrl(this.activity, item.extra.post.avatarUrl, size, size),
								holder.avatar, this.activity.defaultAvatar, size, size, null, 0);
					} else {
						holder.avatar.setVisibility(View.GONE);
					}

					// A repost replaces the main image: the post's own image is hidden, and only
					// the repost's image may show inside the repost block.
					if (item.extra.post.repost != null) {
						holder.repostLayout.setVisibility(View.VISIBLE);
						holder.image.setVisibility(View.GONE);
						holder.repostUserText.setText("@" + item.extra.post.repost.userName + ":");
						holder.repostText.setText(item.extra.post.repost.text);
						if (!item.extra.post.repost.imageUrl.equals("")) {
							holder.repostImage.setVisibility(View.VISIBLE);
							// The width is 150dp in pixels and the height is passed as 0, both to
							// the URL builder and to the loader.
							size = DensityUtil.dip2px(this.activity, 150.0F);
							this.activity.imageLoader.loadImage(this.activity,
									ApiClient.buildImageUrl(this.activity, item.extra.post.repost.imageUrl, size, 0),
									holder.repostImage, this.activity.defaultImage, size, 0, null, 0);
							holder.repostImage.setClickable(true);
							holder.repostImage.setOnClickListener(new FeedRepostImageClickListener(this, item));
						} else {
							holder.repostImage.setVisibility(View.GONE);
						}
					} else {
						holder.repostLayout.setVisibility(View.GONE);
						if (!item.extra.post.imageUrl.equals("")) {
							holder.image.setVisibility(View.VISIBLE);
							size = DensityUtil.dip2px(this.activity, 150.0F);
							this.activity.imageLoader.loadImage(this.activity,
									ApiClient.buildImageUrl(this.activity, item.extra.post.imageUrl, size, 0), holder.image,
									this.activity.defaultImage, size, 0, null, 0);
							holder.image.setClickable(true);
							holder.image.setOnClickListener(new FeedImageClickListener(this, item));
						} else {
							holder.image.setVisibility(View.GONE);
						}
					}

					// Falls through on purpose, so type 2 rows also get the touch listener and
					// background below; other types get the generic layout further down.
					handled = true;
				default:
					if (!handled) {
						break;
					}
					// Post rows all get the same list_row_bg colour; generic rows alternate
					// instead.
					convertView.setOnTouchListener(new ItemTouchListener(this));
					convertView.setBackgroundColor(convertView.getResources().getColor(R.color.list_row_bg));
				}
			}

			if (!handled) {
				ApiClient.logDebug("ZhuiDebug", "\u5fae\u535a\u5217\u8868 view new");
				// The generic row is always inflated new and any convertView is discarded, so a
				// recycled post row never carries its holder over.
				convertView = this.inflater.inflate(R.layout.list_item_generic, null);
				convertView.findViewById(R.id.item_loading).setVisibility(View.GONE);
				convertView.findViewById(R.id.item_icon).setVisibility(View.VISIBLE);
				// The icon is loaded only when a URL is present; otherwise no image is requested
				// for it.
				if (!item.iconUrl.equals("")) {
					ImageView iconView = (ImageView) convertView.findViewById(R.id.item_icon);
					// The icon takes the size of the loaded image.
					iconView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
					iconView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.iconUrl, 0, 0),
							iconView, this.activity.defaultImage, 0, 0, null, 0);
				}

				if (!item.imageUrl.equals("")) {
					MyGridImageView thumbView = (MyGridImageView) convertView.findViewById(R.id.item_thumb);
					thumbView.setVisibility(View.VISIBLE);
					// The thumbnail is requested at 90 by 90, and a click opens it full size
					// through ImageViewerClickListener.
					this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, 90, 90),
							thumbView, this.activity.defaultImage, 90, 90, null, 0);
					thumbView.setClickable(true);
					thumbView.setOnClickListener(new ImageViewerClickListener(this, item));
				} else {
					convertView.findViewById(R.id.item_thumb).setVisibility(View.GONE);
				}

				TextView textView = (TextView) convertView.findViewById(R.id.item_title);
				textView.setVisibility(View.VISIBLE);
				textView.setText(Html.fromHtml(item.title));
				// Summary and info are hidden when null or empty, and rendered as HTML otherwise.
				if (item.summary != null && !item.summary.equals("")) {
					textView = (TextView) convertView.findViewById(R.id.item_summary);
					textView.setText(Html.fromHtml(item.summary));
					textView.setVisibility(View.VISIBLE);
				} else {
					convertView.findViewById(R.id.item_summary).setVisibility(View.GONE);
				}

				if (item.info != null && !item.info.equals("")) {
					textView = (TextView) convertView.findViewById(R.id.item_info);
					textView.setText(Html.fromHtml(item.info));
					textView.setVisibility(View.VISIBLE);
				} else {
					convertView.findViewById(R.id.item_info).setVisibility(View.GONE);
				}

				// count the actions that are not hidden
				int visibleCount = 0;
				for (int index = 0; index < item.actions.size(); ++index) {
					if (!((ActionItem) item.actions.get(index)).hidden) {
						visibleCount++;
					}
				}

				Button actionButton = (Button) convertView.findViewById(R.id.item_action_button);
				// Two or more visible actions show the button with its layout text and pass the
				// item to CommentsMoreListener. Exactly one shows that action's title and runs it
				// directly. None hides the button.
				if (visibleCount > 1) {
					actionButton.setVisibility(View.VISIBLE);
					actionButton.setOnClickListener(new CommentsMoreListener(this, item));
				} else if (visibleCount == 1) {
					// Picks the first non-hidden action, which is the only one because
					// visibleCount is 1.
					for (int index = 0; index < item.actions.size(); ++index) {
						if (!((ActionItem) item.actions.get(index)).hidden) {
							actionButton.setVisibility(View.VISIBLE);
							actionButton.setText(((ActionItem) item.actions.get(index)).title);
							ActionItem action = (ActionItem) item.actions.get(index);
							actionButton.setOnClickListener(new FullListActionClickListener(this, action, item));
							break;
						}
					}
				} else {
					actionButton.setVisibility(View.GONE);
				}

				convertView.setOnTouchListener(new PositionTouchListener(this, position));
				// Odd positions get list_row_bg and even ones list_row_bg_alt, e.g. position 0
				// uses the alt colour and position 1 the plain one.
				if (position % 2 == 1) {
					convertView.setBackgroundColor(convertView.getResources().getColor(R.color.list_row_bg));
				} else {
					convertView.setBackgroundColor(convertView.getResources().getColor(R.color.list_row_bg_alt));
				}
			}

			// Any non-NoticeItem row opens through FullListRowClickListener. A NoticeItem gets the
			// refresh icon, its title and a refresh click, but only while the list is not loading;
			// while loading it is left as built.
			if (!(item instanceof NoticeItem)) {
				convertView.setClickable(true);
				convertView.setOnClickListener(new FullListRowClickListener(this, item));
			} else if (!CListFullView.isLoading(this.listView)) {
				((ImageView) convertView.findViewById(R.id.item_icon)).setImageResource(R.drawable.list_refresh_icon);
				TextView titleView = (TextView) convertView.findViewById(R.id.item_title);
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(Html.fromHtml(item.title));
				convertView.findViewById(R.id.item_summary).setVisibility(View.GONE);
				convertView.setOnClickListener(new EmptyRefreshClickListener(this));
			}

			return convertView;
		}
	}
}
