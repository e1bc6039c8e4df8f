/*
 * Builds the chat rows of the message history list from the owner's message list. Messages from
 * self and from others use two layouts, reported as view types 0 and 1, so the list recycles a row
 * only into one of its own kind. Each chat row binds an avatar, text, time and an optional image,
 * and a tap on the image opens the preview through ImagePreviewClickListener. An item with id 0
 * becomes a load-more row instead, drawn from the loading layout, and its tap goes to
 * MessageLoadMoreClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class MessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    BaseActivity activity;
    /**
     * MessageListRefresher reads and reassigns this list; index 0 may hold the id-0 load-more row.
     */
    ArrayList messages;
    /**
     * The avatar side in pixels, computed once from 48dp and used both in the image URL and as the
     * load size.
     */
    private int avatarSize;
    final WeShopMessageHistroyListView owner;
    /**
     * These are the values getItemViewType returns; Android requires them to lie from 0 to
     * getViewTypeCount() minus 1.
     */
    private int viewTypeSelf = 0;
    private int viewTypeOther = 1;

    public MessageAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList messages) {
        this.owner = view;
        this.activity = activity;
        this.messages = messages;
        this.inflater = LayoutInflater.from(activity);
        this.avatarSize = DensityUtil.dip2px(activity, 48.0f);
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return this.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (((MessageItem) this.messages.get(position)).fromSelf) {
            return this.viewTypeSelf;
        }
        return this.viewTypeOther;
    }

    /**
     * This must match the two values getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        MessageItem item = (MessageItem) this.messages.get(position);
        if (item.id != 0) {
            View view;
            // The layout is picked by fromSelf, which also decides the view type, so a tagged
            // convertView handed back here already has the matching layout.
            if (convertView == null || convertView.getTag() == null) {
                holder = new MessageViewHolder(this.owner);
                if (item.fromSelf) {
                    view = View.inflate(this.activity, R.layout.weshop_message_self, null);
                } else {
                    view = View.inflate(this.activity, R.layout.weshop_message_other, null);
                }
                holder.timeView = (TextView) view.findViewById(R.id.message_time);
                holder.avatarView = (ImageView) view.findViewById(R.id.message_avatar);
                view.findViewById(R.id.message_content_wrapper);
                holder.contentView = (TextView) view.findViewById(R.id.message_content);
                view.findViewById(R.id.message_image_div);
                holder.imageView = (ImageView) view.findViewById(R.id.message_image);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MessageViewHolder) convertView.getTag();
            }
            this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.avatarUrl, this.avatarSize, this.avatarSize),
                    holder.avatarView, this.activity.defaultAvatar, this.avatarSize, this.avatarSize, null, 0);
            // A new listener is made on each bind, so a reused row points at the item it shows
            // now.
            holder.avatarView.setOnClickListener(new AvatarClickListener(this, item));
            if (!(item.text == null || item.text.equals(""))) {
                holder.contentView.setVisibility(View.VISIBLE);
                // Text bubbles are capped at half the screen width, e.g. 540 pixels on a
                // 1080-pixel screen.
                holder.contentView.setMaxWidth(this.activity.screenWidth * 1 / 2);
                holder.contentView.setText(item.text);
            } else {
                holder.contentView.setVisibility(View.GONE);
            }
            // MessageListRefresher blanks the time of messages close to the one before, so those
            // rows show no time line.
            if (item.time.equals("")) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(item.time);
            }
            // imageId 0 means no image, so the image view is hidden and gets no new listener. Any
            // other shows the preview item of that id, 96dp square as the layout draws it.
            if (item.imageId == 0) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setOnClickListener(new ImagePreviewClickListener(this, item));
                // Pixels for 96dp, used for both the URL size and the load size of the image.
                int imageSize = DensityUtil.dip2px(this.activity, 96.0f);
                // By index, as a loading thread may be adding to the preview items meanwhile.
                for (int i = 0; i < WeShopMessageHistroyListView.getPreviewItems(this.owner).size(); i++) {
                    PreviewItem preview = (PreviewItem) WeShopMessageHistroyListView.getPreviewItems(this.owner).get(i);
                    if (preview.id == item.imageId) {
                        this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, preview.imageUrl, imageSize, imageSize),
                                holder.imageView, this.activity.defaultImage, imageSize, imageSize, null, 0);
                    }
                }
            }
            return view;
        } else if (WeShopMessageHistroyListView.isLoading(this.owner) && convertView != null && convertView.getTag() == null) {
            // While a load runs, a recycled load-more row (the only row without a holder tag) is
            // handed back as it is.
            return convertView;
        } else {
            // load-more row for older messages
            View loadMoreView = this.inflater.inflate(R.layout.result_loading, null);
            loadMoreView.findViewById(R.id.result_container).setVisibility(View.VISIBLE);
            loadMoreView.findViewById(R.id.result_loading).setVisibility(View.GONE);
            loadMoreView.findViewById(R.id.loading_more_progress).setVisibility(View.GONE);
            loadMoreView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            loadMoreView.findViewById(R.id.loading_result_nothing).setVisibility(View.GONE);
            loadMoreView.findViewById(R.id.loading_error).setVisibility(View.GONE);
            loadMoreView.findViewById(R.id.loading_failed_msg).setVisibility(View.GONE);
            loadMoreView.setOnClickListener(new MessageLoadMoreClickListener(this));
            return loadMoreView;
        }
    }
}
