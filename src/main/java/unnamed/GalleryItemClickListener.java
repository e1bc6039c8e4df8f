/*
 * Handles taps on gallery items by looking up the feed item at the tapped position, choosing one
 * of its actions and passing it to ActionLauncher with the view's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.view.CListGalleryView;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    private CListGalleryView view;
	public GalleryItemClickListener(CListGalleryView view) {
		this.view = view;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// An empty feed list or a position past its end does nothing.
		if (CListGalleryView.getFeedItems(this.view).size() > 0
				&& CListGalleryView.getFeedItems(this.view).size() > position) {
			ActionItem action = null;
			FeedItem item = (FeedItem) CListGalleryView.getFeedItems(this.view).get(position);
			// Items with a null or empty action list launch nothing.
			if ((item.actions != null)
					&& (item.actions.size() > 0)) {
				// prefer the action flagged as default, else the first one
				action = (ActionItem) item.actions.get(0);
				for (int i = 0; i < item.actions.size(); i++) {
					if (((ActionItem) item.actions.get(i)).isDefault) {
						action = (ActionItem) item.actions.get(i);
						break;
					}
				}
				if (action != null){
					ActionLauncher.launch(CListGalleryView.getActivity(this.view),action,null);
				}
			}
		}
	}
}
