/*
 * Adapter for the comment list on WeShopDetailPageView, over a list of CommentItem. getView
 * inflates comment_list_item once per row, caches its views in a GoodsCommentViewHolder, then
 * fills each part from the comment, hiding any part whose value is empty or zero. Each bind
 * attaches new listeners for delete, reply and the avatar, given this adapter, the comment and its
 * position; those listeners and the delete animation read page and items back from the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.LayoutImageView;
import cn.zhui.client3660921.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * 评论列表适配器
 */
public final class GoodsCommentAdapter extends BaseAdapter
{

    /**
     * Avatars are requested and drawn at 40dp, converted to pixels once here.
     */
    public GoodsCommentAdapter(WeShopDetailPageView page, ArrayList items)
    {
        super();
        this.page = page;
        // The inflater is taken from the page's activity, so rows inflate with that activity's
        // context.
        inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(page));
        this.items = items;
        iconSize = DensityUtil.dip2px(WeShopDetailPageView.getActivity(page), 40F);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        // The row position is used as the id, so ids are not stable after a delete.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are filled only for non-null items.
        CommentItem comment = (CommentItem)items.get(position);
        if(comment != null)
        {
            GoodsCommentViewHolder holder;
            if(convertView == null)
            {
                // Views are looked up once per inflated row and kept in the tag for reuse.
                convertView = inflater.inflate(R.layout.comment_list_item, null);
                // The holder is given the adapter but keeps nothing from it.
                holder = new GoodsCommentViewHolder(this);
                holder.avatar = (ImageView)convertView.findViewById(R.id.item_image);
                holder.nameView = (TextView)convertView.findViewById(R.id.item_name);
                holder.levelIcon = (ImageView)convertView.findViewById(R.id.item_label);
                // item_content holds the time, not the comment body; the body goes to
                // comment_body.
                holder.timeView = (TextView)convertView.findViewById(R.id.item_content);
                holder.bodyView = (TextView)convertView.findViewById(R.id.comment_body);
                holder.replyIcon = (ImageView)convertView.findViewById(R.id.comment_reply_icon);
                holder.deleteButton = (TextView)convertView.findViewById(R.id.comment_delete);
                // A LayoutImageView from the layout shows the comment's pictures in a block.
                holder.imagesView = (LayoutImageView)convertView.findViewById(R.id.comment_images);
                convertView.setTag(holder);
            } else
            {
                holder = (GoodsCommentViewHolder)convertView.getTag();
            }
            // Every field sets visibility on both branches so a recycled row never keeps the
            // previous comment's state.
            if(comment.pictures != null && comment.pictures.size() > 0)
            {
                holder.imagesView.setVisibility(View.VISIBLE);
                // The picture list is handed to the view on every bind, replacing what a recycled
                // row showed.
                holder.imagesView.setImageResource(WeShopDetailPageView.getActivity(page), comment.pictures);
            } else
            {
                holder.imagesView.setVisibility(View.GONE);
            }
            // An empty URL hides the avatar. The URL and the loader are both sized to the same
            // square iconSize.
            if(!comment.avatarUrl.equals(""))
            {
                holder.avatar.setVisibility(View.VISIBLE);
                WeShopDetailPageView.getActivity(page).imageLoader.loadImage(WeShopDetailPageView.getActivity(page),
                        ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(page), comment.avatarUrl, iconSize, iconSize),
                        holder.avatar, WeShopDetailPageView.getActivity(page).defaultImage, iconSize, iconSize, null, 0);
            } else
            {
                holder.avatar.setVisibility(View.GONE);
            }
            // Name, time and body follow the same rule: an empty string hides the view, and any
            // other value shows it with that text.
            if(!comment.userName.equals(""))
            {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(comment.userName);
            } else
            {
                holder.nameView.setVisibility(View.GONE);
            }
            // Level 0 hides the icon, 1 shows one image, and any other value shows the second
            // image.
            if(comment.level != 0)
            {
                holder.levelIcon.setVisibility(View.VISIBLE);
                // Any level other than 0 or 1, including negative ones, falls to the second icon.
                if(comment.level == 1)
                    holder.levelIcon.setImageResource(R.drawable.comment_level_icon_1);
                else
                    holder.levelIcon.setImageResource(R.drawable.comment_level_icon_2);
            } else
            {
                holder.levelIcon.setVisibility(View.GONE);
            }
            if(!comment.time.equals(""))
            {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(comment.time);
            } else
            {
                holder.timeView.setVisibility(View.GONE);
            }
            if(!comment.content.equals(""))
            {
                holder.bodyView.setVisibility(View.VISIBLE);
                holder.bodyView.setText(comment.content);
            } else
            {
                holder.bodyView.setVisibility(View.GONE);
            }
            // The delete button shows only for comments marked canDelete, but its listener below
            // is set either way.
            if(comment.canDelete)
                holder.deleteButton.setVisibility(View.VISIBLE);
            else
                holder.deleteButton.setVisibility(View.GONE);
            // Listeners are rebuilt on every bind so a recycled row acts on its current comment
            // and position.
            holder.deleteButton.setOnClickListener(new CommentDeleteListener(this, comment, position));
            // The reply listener gets the same comment and position as the delete listener.
            holder.replyIcon.setOnClickListener(new GoodsReplyClickListener(this, comment, position));
            // The avatar's listener gets the comment but not the position.
            holder.avatar.setOnClickListener(new UserProfileClickListener(this, comment));
        }
        return convertView;
    }

    /**
     * Read by the row listeners and runnables to reach the page.
     */
    final WeShopDetailPageView page;
    /**
     * The row listeners and the delete animation also read and change this list.
     */
    ArrayList items;
    /**
     * Built once from the page's activity in the constructor.
     */
    private LayoutInflater inflater;
    /**
     * Avatar edge in pixels, used for both width and height of the image request and of the loaded
     * image.
     */
    private int iconSize;
}
