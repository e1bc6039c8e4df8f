/*
 * List adapter for a post's replies, backed by a raw ArrayList of DetailItem entries that may end
 * with a HeaderItem load-more row. Every row uses the reply_list_item layout: reply rows cache a
 * ReplyViewHolder in the view tag and reuse convertView, while header rows are inflated fresh each
 * time and show only the header text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeiboDetailPageView;

import java.util.ArrayList;

public final class ReplyListAdapter extends BaseAdapter
	{
		final WeiboDetailPageView owner;
		BaseActivity activity;
		private LayoutInflater inflater;
		/**
		 * Public and the same list passed to the constructor, so callers append the load-more
		 * header row straight into it.
		 */
		public ArrayList items;

		public ReplyListAdapter(WeiboDetailPageView owner , BaseActivity activity, ArrayList items)
		{
			this.owner = owner;
			this.activity = activity;
			inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			this.items = items;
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
			// Every row reports id 0.
			return 0L;
		}
	  
		public final View getView(int position, View convertView, ViewGroup parent) {
			
			// Header rows must also be DetailItem values for this cast; a null element falls
			// through and returns convertView unchanged.
			DetailItem item = (DetailItem)items.get(position);
			if (item != null) {
				ReplyViewHolder holder;
				// An empty headerText marks a reply row; any other text marks a header row.
				if (item.headerText.equals("")) {
					// A recycled view is reused only when tagged with a ReplyViewHolder; header
					// rows are never tagged, so they are never recycled into replies.
					if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof ReplyViewHolder)))
					{
						holder = new ReplyViewHolder(this);
						convertView = inflater.inflate(R.layout.reply_list_item, null);
						holder.avatarView = ((ImageView)convertView.findViewById(R.id.item_image));
						holder.nameView = ((TextView)convertView.findViewById(R.id.item_name));
						holder.contentView = ((TextView)convertView.findViewById(R.id.item_content));
						// Reply rows and the header row share one layout, so the header text view
						// is hidden here.
						convertView.findViewById(R.id.reply_header_text).setVisibility(View.GONE);
						convertView.setTag(holder);
					}
					else
					{
						holder = (ReplyViewHolder)convertView.getTag();
					}
					// Each field is set visible or gone on every call, because a recycled row may
					// still show another reply's avatar, name or text.
					if (!item.user.smallAvatar.equals(""))
					{
						holder.avatarView.setVisibility(View.VISIBLE);
						// 32 dip in pixels is both the requested URL size and the target size.
						int iconSize = DensityUtil.dip2px(activity, 32.0F);
						activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.user.smallAvatar, iconSize, iconSize), holder.avatarView, activity.defaultImage, iconSize, iconSize, null, 0);
						holder.avatarView.setOnClickListener(new AvatarClickListener(this, item));
					}
					else
					{
						holder.avatarView.setVisibility(View.GONE);
					}
					if (!item.user.name.equals(""))
					{
						holder.nameView.setVisibility(View.VISIBLE);
						holder.nameView.setText(item.user.name);
						holder.nameView.setOnClickListener(new AuthorNameClickListener(this, item));
					}
					else
					{
						holder.nameView.setVisibility(View.GONE);
					}
				if ((item.contentParts != null) && (item.contentParts.size() != 0))
				{
					holder.contentView.setVisibility(View.VISIBLE);
					WeiboDetailPageView.showContent(owner, item.contentParts, holder.contentView);
				}
				else
				{
					holder.contentView.setVisibility(View.GONE);
				}
				}
				else
				{
					// A non-HeaderItem with header text returns convertView unchanged.
					if (!(item instanceof HeaderItem))
						return convertView;
					// Inflated fresh and left untagged, with only the header text shown.
					convertView = inflater.inflate(R.layout.reply_list_item, null);
					TextView headerView = (TextView)convertView.findViewById(R.id.reply_header_text);
					headerView.setTextColor(owner.getResources().getColor(R.color.text_normal));
					headerView.setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.item_image).setVisibility(View.GONE);
					convertView.findViewById(R.id.item_name).setVisibility(View.GONE);
					convertView.findViewById(R.id.item_content).setVisibility(View.GONE);
					headerView.setText(item.headerText);
					convertView.setOnClickListener(new ReplyLoadMoreClickListener(this));
				}
					
			}
			return convertView;
		}
	}
