/*
 * Reads everything at tap time from the updater's current data and page view, so a share reflects
 * the post shown at that moment. The intent is started from the page view's activity, not the
 * updater's.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.ShareActivity;
import cn.zhui.client3660921.view.WeiboDetailPageView;

/**
 * Opens ShareActivity with the page's action item, a title formatted from a string resource with
 * the user name as its only argument, and the image id ("" when there is no image).
 */
final class PostShareClickListener implements View.OnClickListener
{
	private DetailPageUpdater parent;
  
	PostShareClickListener(DetailPageUpdater updater)
	{
		parent = updater;
	}
  
	public final void onClick(View v)
	{
		Intent intent = new Intent(parent.activity, ShareActivity.class);
		intent.putExtra("ActionItem", WeiboDetailPageView.getActionItem(parent.pageView));
		// With a format of "Share from %s" and the user name "abc", the title is "Share from abc".
		intent.putExtra("Title", String.format(WeiboDetailPageView.getActivity(parent.pageView).getString(R.string.share_title_format), new Object[] { parent.data.item.user.name }));
		intent.putExtra("ImageURL", parent.data.item.image != null ? parent.data.item.image.sourceId : "");
		StringBuffer buffer = new StringBuffer();
		int i = 0;		
		// The description is all content parts joined with no separator. contentParts must be
		// non-null, and every part must be a CommentItem or the cast throws.
		while (i < parent.data.item.contentParts.size())
		{
			// Parts are appended in list order, so the parts "Hi " and "there" give "Hi there".
			buffer.append(((CommentItem)parent.data.item.contentParts.get(i)).content);
			++i;
		}
		intent.putExtra("Description", buffer.toString());
		WeiboDetailPageView.getActivity(parent.pageView).startActivity(intent);
	}
}
