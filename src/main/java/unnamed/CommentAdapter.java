/*
 * Binds each comment to a row built from the sns_feed layout, showing or hiding each part by what
 * the comment holds. Rows are recycled through a CommentViewHolder kept in the view's tag. Each
 * bind attaches fresh click listeners that carry this adapter, the comment and, for some, its
 * position or holder. Reply, like, approval and user-page actions therefore reach back to the
 * owning WeShopCommentListView. The list it shows is the same object it was given.
 * CommentListUpdateTask passes the view's comment list, so adds and removals there appear after
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.LayoutImageView;
import cn.zhui.client3660921.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseItemAdapter
{
	/**
	 * Owning list view; the click listeners reach its input box, action item and list through this
	 * field.
	 */
	final WeShopCommentListView view;
	/**
	 * Same list handed to the superclass; getCount, getItem and the listeners all read it.
	 */
	ArrayList items;
    private LayoutInflater inflater;
    /**
     * Avatar edge in pixels, used for both width and height when building the image URL and
     * loading the image.
     */
    private int avatarSize;
    BaseActivity activity;
    
    public CommentAdapter(WeShopCommentListView view, BaseActivity activity, ListSource dataSource, ArrayList items)
    {
		super(activity, dataSource, items);
		this.view = view;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
		// Converts 40 dp to pixels once here instead of on every bind.
		avatarSize = DensityUtil.dip2px(activity, 40.0F);
    }

    public final int getCount()
    {
    	return items.size();
    }
    
    public final Object getItem(int position)
    {
    	return items.get(position);
    }
    
    /**
     * The row position serves as the id, so ids are not stable when comments are removed.
     */
    public final long getItemId(int position)
    {
    	return position;
    }
    
    @Override
    public final View createView(final int position, View convertView, ViewGroup parent)
    {
		final CommentItem comment = (CommentItem)items.get(position);
    	
		// When the comment or its avatar URL is null, nothing is bound and convertView is returned
		// as passed in.
		if (comment != null && comment.avatarUrl != null)
    	{
        	CommentViewHolder holder;
        	
    		// A recycled view without a tag gets a fresh inflate, so the holder cast below only
    		// runs on views this adapter tagged.
    		if (convertView == null || convertView.getTag() == null)
        	{
        		convertView = inflater.inflate(R.layout.sns_feed, null);
            	
        		holder = new CommentViewHolder(view);
    			holder.avatarView = (ImageView)convertView.findViewById(R.id.avatar);
        		holder.nameView = (TextView)convertView.findViewById(R.id.user_name);
        		holder.levelIcon = (ImageView)convertView.findViewById(R.id.level_icon);
        		holder.timeView = (TextView)convertView.findViewById(R.id.create_timespan);
        		holder.contentView = (TextView)convertView.findViewById(R.id.feed_content);
        		holder.picIcon = (ImageView)convertView.findViewById(R.id.pic_icon);
        		holder.replyView = (TextView)convertView.findViewById(R.id.reply_icon);
        		holder.picImageView = (LayoutImageView)convertView.findViewById(R.id.feed_image);
        		holder.countView = (TextView)convertView.findViewById(R.id.reply_count);
    			holder.replyLayout = (LinearLayout)convertView.findViewById(R.id.reply_layout);
    			convertView.setTag(holder);
        	}
    		else
    		{
    			holder = (CommentViewHolder)convertView.getTag();
    		}
    		
    		// With action code 222 the reply layout and count show and the picture icon hides. For
    		// example, 3 replies shows the reply_count_title text, a space, then 3. Any other code
    		// shows the icon and hides the layout.
    		if (WeShopCommentListView.getActionItem(view).actionCode == 222)
    		{
    			holder.replyLayout.setVisibility(View.VISIBLE);
    			holder.picIcon.setVisibility(View.GONE);
    			holder.countView.setText(activity.getResources().getString(R.string.reply_count_title) + " " + comment.replyCount);
    		}
    		else
    		{
    			holder.picIcon.setVisibility(View.VISIBLE);
    			holder.replyLayout.setVisibility(View.GONE);
    		}
    		
    		// Null and empty picture lists both hide the image view.
    		if (comment.pictures == null || comment.pictures.size() <= 0)
    		{
    			holder.picImageView.setVisibility(View.GONE);
    		}
    		else
    		{
    			holder.picImageView.setVisibility(View.VISIBLE);
    			holder.picImageView.setImageResource(activity, comment.pictures);
    		}
    		
    		// Every field is set on each bind, visible or gone. Otherwise a recycled row would
    		// keep the previous comment's values.
    		if (!comment.avatarUrl.equals(""))
    		{
    			holder.avatarView.setVisibility(View.VISIBLE);
    			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, comment.avatarUrl, avatarSize, avatarSize), holder.avatarView, activity.defaultImage, avatarSize, avatarSize, null, 0);
        	}
        	else
        	{
        		holder.avatarView.setVisibility(View.GONE);
        	}
        	
        	if (!comment.userName.equals(""))
        	{
        		holder.nameView.setVisibility(View.VISIBLE);
        		holder.nameView.setText(comment.userName);
        	}
        	else
        	{
        		holder.nameView.setVisibility(View.GONE);
        	}
    		
    		// Level 0 hides the icon, 1 shows level_1, and any other value, negative included,
    		// shows level_2.
    		if (comment.level != 0)
    		{
    			holder.levelIcon.setVisibility(View.VISIBLE);
    			
    			if (comment.level == 1)
        		{
    				holder.levelIcon.setImageResource(R.drawable.level_1);
        		}
        		else
        		{
        			holder.levelIcon.setImageResource(R.drawable.level_2);
        		}
    		}
    		else
    		{
    			holder.levelIcon.setVisibility(View.GONE);
    		}
    		
    		if (!comment.time.equals(""))
    		{
    			holder.timeView.setVisibility(View.VISIBLE);
        		holder.timeView.setText(comment.time);
        	}
        	else
        	{
        		holder.timeView.setVisibility(View.GONE);
        	}

    		if (!comment.content.equals(""))
        	{
        		holder.contentView.setVisibility(View.VISIBLE);
        		holder.contentView.setText(comment.content);
        	}
        	else
        	{
        		holder.contentView.setVisibility(View.GONE);
        	}
    		
    		// Only reportable comments show replyView, which sends a like for this comment and
    		// position.
    		if (comment.reportable)
    		{
    			holder.replyView.setVisibility(View.VISIBLE);
    			holder.replyView.setOnClickListener(new LikeClickListener(this, comment, position));
    		}
    		else
    		{
    			holder.replyView.setVisibility(View.GONE);
    		}
    		
    		// New listeners on every bind capture the current comment and position. A recycled row
    		// would otherwise act on the item it showed before.
    		holder.picIcon.setOnClickListener(new ReplyClickListener(this, comment, position));
    		// The approval listener keeps the holder so the count text can be updated after the
    		// request finishes.
    		holder.replyLayout.setOnClickListener(new ApprovalClickListener(this, comment, holder));
    		holder.avatarView.setOnClickListener(new UserClickListener(this,comment));
    	}
    	
    	return convertView;
    }
}
