/*
 * Builds the rows of the last-message list. Each row shows an avatar, title, unread badge, summary
 * and formatted time for one LastMessageItem, and tapping the row goes to a
 * LastMessageClickListener. Rows are recycled through a LastMessageViewHolder stored as the view
 * tag. The item list is the same List that LastMessageRefresher fills and passes in, so the count
 * and items follow it after notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class LastMessageAdapter extends BaseItemAdapter {
    private List items;
    private LayoutInflater inflater;
    BaseActivity activity;
    private WeShopMessageLastListView view;

    public LastMessageAdapter(WeShopMessageLastListView view, BaseActivity activity,
                              ListSource source, List items) {
        super(activity, source, items);
        this.view = view;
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
        return position;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        LastMessageViewHolder holder;
        View view = convertView;
        LastMessageItem item = (LastMessageItem) this.items.get(position);
        // For an item with id 0 nothing is bound, and convertView is returned unchanged.
        if (item.id != 0) {
            // A recycled view without a tag is replaced by a freshly inflated row, so below this
            // point the holder always comes from a row this adapter built.
            if (convertView == null || convertView.getTag() == null) {
                view = this.inflater
                        .inflate(R.layout.weshop_message_last_row, null);
                holder = new LastMessageViewHolder(this.view);
                holder.avatarView = (ImageView) view
                        .findViewById(R.id.message_last_avatar);
                holder.titleView =
                        (TextView) view.findViewById(R.id.message_last_title);
                holder.unreadBadge =
                        (TextView) view
                                .findViewById(R.id.message_last_unread_badge);
                holder.summaryView =
                        (TextView) view
                                .findViewById(R.id.message_last_summary);
                holder.timeView =
                        (TextView) view.findViewById(R.id.message_last_time);
                view.setTag(holder);
            } else {
                holder = (LastMessageViewHolder) view.getTag();
            }
            holder.titleView.setText(item.title);
            if (item.unreadCount == 0) {
                holder.unreadBadge.setVisibility(View.INVISIBLE);
            } else {
                holder.unreadBadge.setVisibility(View.VISIBLE);
                // Counts above 99 are capped, e.g. 150 shows 99+ while 42 shows 42.
                if (item.unreadCount > 99) {
                    holder.unreadBadge.setText("99+");
                } else {
                    holder.unreadBadge.setText("" + item.unreadCount);
                }
            }
            holder.summaryView.setText(item.summary);

            try {
                // The time is parsed with the view's input format and shown in its display format.
                // A null or empty time skips setText, and a parse failure only prints the stack
                // trace.
                if(item.time != null && !item.time.equals("")) {
                    holder.timeView.setText(WeShopMessageLastListView.getDisplayDateFormat(this.view).format(WeShopMessageLastListView.getInputDateFormat(this.view).parse(item.time)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            this.activity.imageLoader.loadImage(this.activity,
                    ApiClient.buildImageUrl(this.activity, item.imageUrl, 0, 0),
                    holder.avatarView, null, 0, 0, null, 0);
            // A new listener is made on each bind, so a recycled row opens the item it shows now.
            view.setOnClickListener(new LastMessageClickListener(this, item));
        }
        return view;
    }
}
