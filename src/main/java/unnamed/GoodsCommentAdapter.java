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
    public GoodsCommentAdapter(WeShopDetailPageView weshopdetailpageview, ArrayList arraylist)
    {
        super();
        page = weshopdetailpageview;
        inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(page));
        items = arraylist;
        iconSize = DensityUtil.dip2px(WeShopDetailPageView.getActivity(weshopdetailpageview), 40F);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        // The row position is used as the id, so ids are not stable after a delete.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // Rows are filled only for non-null items.
        CommentItem commentitem = (CommentItem)items.get(i);
        if(commentitem != null)
        {
            GoodsCommentViewHolder commentviewholder2;
            if(view == null)
            {
                // Views are looked up once per inflated row and kept in the tag for reuse.
                view = inflater.inflate(R.layout.comment_list_item, null);
                commentviewholder2 = new GoodsCommentViewHolder(this);
                commentviewholder2.avatar = (ImageView)view.findViewById(R.id.item_image);
                commentviewholder2.nameView = (TextView)view.findViewById(R.id.item_name);
                commentviewholder2.levelIcon = (ImageView)view.findViewById(R.id.item_label);
                commentviewholder2.timeView = (TextView)view.findViewById(R.id.item_content);
                commentviewholder2.bodyView = (TextView)view.findViewById(R.id.comment_body);
                commentviewholder2.replyIcon = (ImageView)view.findViewById(R.id.comment_reply_icon);
                commentviewholder2.deleteButton = (TextView)view.findViewById(R.id.comment_delete);
                commentviewholder2.imagesView = (LayoutImageView)view.findViewById(R.id.comment_images);
                view.setTag(commentviewholder2);
            } else
            {
                commentviewholder2 = (GoodsCommentViewHolder)view.getTag();
            }
            // Every field sets visibility on both branches so a recycled row never keeps the
            // previous comment's state.
            if(commentitem.pictures != null && commentitem.pictures.size() > 0)
            {
                commentviewholder2.imagesView.setVisibility(View.VISIBLE);
                commentviewholder2.imagesView.setImageResource(WeShopDetailPageView.getActivity(page), commentitem.pictures);
            } else
            {
                commentviewholder2.imagesView.setVisibility(View.GONE);
            }
            // An empty URL hides the avatar. The URL and the loader are both sized to the same
            // square iconSize.
            if(!commentitem.avatarUrl.equals(""))
            {
                commentviewholder2.avatar.setVisibility(View.VISIBLE);
                WeShopDetailPageView.getActivity(page).imageLoader.loadImage(WeShopDetailPageView.getActivity(page),
                        ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(page), commentitem.avatarUrl, iconSize, iconSize),
                        commentviewholder2.avatar, WeShopDetailPageView.getActivity(page).defaultImage, iconSize, iconSize, null, 0);
            } else
            {
                commentviewholder2.avatar.setVisibility(View.GONE);
            }
            if(!commentitem.userName.equals(""))
            {
                commentviewholder2.nameView.setVisibility(View.VISIBLE);
                commentviewholder2.nameView.setText(commentitem.userName);
            } else
            {
                commentviewholder2.nameView.setVisibility(View.GONE);
            }
            // Level 0 hides the icon, 1 shows one image, and any other value shows the second
            // image.
            if(commentitem.level != 0)
            {
                commentviewholder2.levelIcon.setVisibility(View.VISIBLE);
                if(commentitem.level == 1)
                    commentviewholder2.levelIcon.setImageResource(R.drawable.comment_level_icon_1);
                else
                    commentviewholder2.levelIcon.setImageResource(R.drawable.comment_level_icon_2);
            } else
            {
                commentviewholder2.levelIcon.setVisibility(View.GONE);
            }
            if(!commentitem.time.equals(""))
            {
                commentviewholder2.timeView.setVisibility(View.VISIBLE);
                commentviewholder2.timeView.setText(commentitem.time);
            } else
            {
                commentviewholder2.timeView.setVisibility(View.GONE);
            }
            if(!commentitem.content.equals(""))
            {
                commentviewholder2.bodyView.setVisibility(View.VISIBLE);
                commentviewholder2.bodyView.setText(commentitem.content);
            } else
            {
                commentviewholder2.bodyView.setVisibility(View.GONE);
            }
            if(commentitem.canDelete)
                commentviewholder2.deleteButton.setVisibility(View.VISIBLE);
            else
                commentviewholder2.deleteButton.setVisibility(View.GONE);
            // Listeners are rebuilt on every bind so a recycled row acts on its current comment
            // and position.
            commentviewholder2.deleteButton.setOnClickListener(new CommentDeleteListener(this, commentitem, i));
            commentviewholder2.replyIcon.setOnClickListener(new GoodsReplyClickListener(this, commentitem, i));
            commentviewholder2.avatar.setOnClickListener(new UserProfileClickListener(this, commentitem));
        }
        return view;
    }

    /**
     * Read by the row listeners and runnables to reach the page.
     */
    final WeShopDetailPageView page;
    /**
     * The row listeners and the delete animation also read and change this list.
     */
    ArrayList items;
    private LayoutInflater inflater;
    private int iconSize;
}
