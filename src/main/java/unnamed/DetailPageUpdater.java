/*
 * Fills a post detail page from loaded data: the author's avatar and name, the post text, either
 * the post's own image or a forwarded post block, the info line and the two count tabs, then the
 * reply list for the current tab and the action buttons. Click listeners it attaches are built
 * with this updater, so they can reach its page view, data and activity. Nothing happens when data
 * is null, and when data.item is null the item section is skipped while the list and buttons still
 * update.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeiboDetailPageView;

public final class DetailPageUpdater implements Runnable
{
	/**
	 * Package-visible so objects built with this updater, such as the tab listeners, can reach the
	 * page, data and activity after run returns.
	 */
	final WeiboDetailPageView pageView;
	final DetailPageData data;
	final BaseActivity activity;
	
	public DetailPageUpdater(WeiboDetailPageView pageView, DetailPageData data, BaseActivity activity)
	{
		this.pageView = pageView;
		this.data = data;
		this.activity = activity;
	}
	
	public final void run()
	{
		if (data != null)
		{
			if (data.item != null)
			{
				DetailItem detail = data.item;
				if (detail.user != null)
				{
					// An empty avatar string skips both the image request and the click listener;
					// avatar itself must be non-null because equals is called on it.
					if (!detail.user.avatar.equals(""))
					{
						// 48 dip in pixels is both the requested URL size and the load target
						// size, giving a square avatar.
						int iconSize = DensityUtil.dip2px(activity, 48.0F);
						WeiboDetailPageView.getActivity(pageView).imageLoader.loadImage(activity, 
								ApiClient.buildImageUrl(activity, detail.user.avatar, iconSize, iconSize), 
								WeiboDetailPageView.getAvatarView(pageView), 
								WeiboDetailPageView.getActivity(pageView).defaultImage, iconSize, iconSize, null, 0);
						WeiboDetailPageView.getAvatarView(pageView).setOnClickListener(new AvatarClickListener(this, detail));
					}
					// The name click listener is attached only when a name is shown; with an empty
					// name the view keeps its previous text.
					if (!detail.user.name.equals(""))
					{
						WeiboDetailPageView.getNameView(pageView).setText(detail.user.name);
						WeiboDetailPageView.getNameView(pageView).setOnClickListener(new AuthorNameClickListener(this, detail));
					}
					// With no content parts the content view is left as it was, not hidden.
					if ((detail.contentParts != null) && (detail.contentParts.size() != 0))
						WeiboDetailPageView.showContent(pageView, detail.contentParts, WeiboDetailPageView.getContentView(pageView));
				}
				// The post's own image wins: it is shown and the forwarded block hidden even when
				// a forwarded item also exists.
				if ((detail.image != null) && (!detail.image.sourceId.equals("")))
				{
					WeiboDetailPageView.getImageView(pageView).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getForwardLayout(pageView).setVisibility(View.GONE);
					int iconSize = DensityUtil.dip2px(activity, 150.0F);
					WeiboDetailPageView.getActivity(pageView).imageLoader.loadImage(activity,
							ApiClient.buildImageUrl(activity, detail.image.sourceId, iconSize, iconSize),
							WeiboDetailPageView.getImageView(pageView),
							WeiboDetailPageView.getActivity(pageView).defaultImage, iconSize, iconSize, null, 0);
					WeiboDetailPageView.getImageView(pageView).setOnClickListener(new PostImageClickListener(this, detail));
				}
				else if (detail.forwarded == null)
				{
					// With neither an own image nor a forwarded item, both areas are hidden.
					WeiboDetailPageView.getForwardLayout(pageView).setVisibility(View.GONE);
					WeiboDetailPageView.getImageView(pageView).setVisibility(View.GONE);
				}
				else
				{
					WeiboDetailPageView.getForwardLayout(pageView).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getImageView(pageView).setVisibility(View.GONE);
					if (detail.forwarded != null)
					{
						DetailItem subItem = detail.forwarded;
						// The forwarded item must have a non-null user.
						if (!subItem.user.name.equals(""))
						{
							WeiboDetailPageView.getForwardNameView(pageView).setVisibility(View.VISIBLE);
							WeiboDetailPageView.getForwardNameView(pageView).setText(subItem.user.name);
							WeiboDetailPageView.getForwardNameView(pageView).setOnClickListener(new LinkClickListener(this, subItem));
						}
						else
							WeiboDetailPageView.getForwardNameView(pageView).setVisibility(View.GONE);
						// Unlike the main post, each forwarded part is set to gone when its value
						// is empty.
						if ((subItem.contentParts != null) && (subItem.contentParts.size() != 0))
						{
							WeiboDetailPageView.getForwardContentView(pageView).setVisibility(View.VISIBLE);
							WeiboDetailPageView.showContent(pageView, subItem.contentParts, WeiboDetailPageView.getForwardContentView(pageView));
						}
						else
						{
							WeiboDetailPageView.getForwardContentView(pageView).setVisibility(View.GONE);
						}
						if ((subItem.image != null) && (!subItem.image.sourceId.equals("")))
						{
							WeiboDetailPageView.getForwardImageView(pageView).setVisibility(View.VISIBLE);
							int iconSize = DensityUtil.dip2px(activity, 150.0F);
							WeiboDetailPageView.getActivity(pageView).imageLoader.loadImage(activity, 
								ApiClient.buildImageUrl(activity, subItem.image.sourceId, iconSize, iconSize),
								WeiboDetailPageView.getForwardImageView(pageView),
								WeiboDetailPageView.getActivity(pageView).defaultImage, iconSize, iconSize, null, 0);
							WeiboDetailPageView.getForwardImageView(pageView).setOnClickListener(new ForwardedImageClickListener(this, subItem));
						}
						else
							WeiboDetailPageView.getForwardImageView(pageView).setVisibility(View.GONE);
						// Forwarded counts join label and number directly, e.g. the label followed
						// by 12, while the main tabs below put a colon between them.
						WeiboDetailPageView.getForwardTabOneCountView(pageView).setText(WeiboDetailPageView.getActivity(pageView).getString(R.string.repost_count_label) + subItem.tabOneCount);
						WeiboDetailPageView.getForwardTabTwoCountView(pageView).setText(WeiboDetailPageView.getActivity(pageView).getString(R.string.comment_count_label) + subItem.tabTwoCount);
					}
				}
				// An empty info string leaves the info view's text unchanged.
				if (!detail.info.equals(""))
					WeiboDetailPageView.getInfoView(pageView).setText(detail.info);
				WeiboDetailPageView.getTabTwoView(pageView).setText(WeiboDetailPageView.getActivity(pageView).getString(R.string.comment_count_label) + ":" + detail.tabTwoCount);
				WeiboDetailPageView.getTabTwoView(pageView).setOnClickListener(new PostTabTwoClickListener(this));
				// Tab one is colored as selected here whatever the current tab is; the list below
				// follows getCurrentTab instead.
				WeiboDetailPageView.getTabOneView(pageView).setTextColor(pageView.getResources().getColor(R.color.tab_text_selected));
				WeiboDetailPageView.getTabOneView(pageView).setText(WeiboDetailPageView.getActivity(pageView).getString(R.string.repost_count_label) + ":" + detail.tabOneCount);
				WeiboDetailPageView.getTabOneView(pageView).setOnClickListener(new PostTabOneClickListener(this));
			}
			// Only tabs 1 and 2 fill the list; any other value leaves it untouched. For example,
			// tab 2 with three comments and a moreAction gives an adapter over four rows: the
			// three plus a load-more header.
			switch (WeiboDetailPageView.getCurrentTab(pageView))
			{
			case 1:
				if ((data.tabOneList != null) && (data.tabOneList.items.size() > 0))
				{
					// The adapter is stored on the page view so the tab runnables can reuse it
					// instead of building another.
					WeiboDetailPageView.setTabOneAdapter(pageView, new ReplyListAdapter(pageView, activity, data.tabOneList.items));
					if (data.tabOneList.moreAction != null)
					{
						// The adapter holds the very list from data, so this header row is also
						// added to data.tabOneList.items.
						WeiboDetailPageView.getTabOneAdapter(pageView).items.add(new HeaderItem(WeiboDetailPageView.getActivity(pageView).getString(R.string.reply_list_more)));
						WeiboDetailPageView.setMoreAction(pageView, data.tabOneList.moreAction);
					}
					WeiboDetailPageView.getListView(pageView).setAdapter(WeiboDetailPageView.getTabOneAdapter(pageView));
					// Called after setAdapter so the height is measured against the new rows.
					pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(pageView));
				}
				break;
			case 2:
				if ((data.tabTwoList != null) && (data.tabTwoList.items.size() > 0))
				{
					WeiboDetailPageView.setTabTwoAdapter(pageView, new ReplyListAdapter(pageView, activity, data.tabTwoList.items));
					if (data.tabTwoList.moreAction != null)
					{
						WeiboDetailPageView.getTabTwoAdapter(pageView).items.add(new HeaderItem(WeiboDetailPageView.getActivity(pageView).getString(R.string.reply_list_more)));
						WeiboDetailPageView.setMoreAction(pageView, data.tabTwoList.moreAction);
					}
					WeiboDetailPageView.getListView(pageView).setAdapter(WeiboDetailPageView.getTabTwoAdapter(pageView));
					pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(pageView));
				}
				break;
			}
			// Buttons get a listener only when their action is present; otherwise they keep any
			// listener they already had.
			if (data.replyAllAction != null)
				WeiboDetailPageView.getReplyAllButton(pageView).setOnClickListener(new ReplyAllClickListener(this));
			if (data.replyFooterAction != null)
				WeiboDetailPageView.getReplyFooterButton(pageView).setOnClickListener(new ReplyFooterClickListener(this));
			// PostShareClickListener reads data.item, so tapping share needs item to be non-null.
			WeiboDetailPageView.getShareButton(pageView).setOnClickListener(new PostShareClickListener(this));
		}
	}
}
