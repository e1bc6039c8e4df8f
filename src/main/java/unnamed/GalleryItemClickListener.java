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
	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		// Positions outside the item list are ignored.
		if (CListGalleryView.getFeedItems(this.view).size() > 0
				&& CListGalleryView.getFeedItems(this.view).size() > paramInt) {
			ActionItem localActionItem = null;
			FeedItem localFeedItem = (FeedItem) CListGalleryView.getFeedItems(this.view).get(paramInt);
			if ((localFeedItem.actions != null)
					&& (localFeedItem.actions.size() > 0)) {
				// prefer the action flagged as default, else the first one
				localActionItem = (ActionItem) localFeedItem.actions.get(0);
				// With no flagged action, the first one is launched. The break keeps the first
				// flagged action when several are flagged.
				for (int i = 0; i < localFeedItem.actions.size(); i++) {
					if (((ActionItem) localFeedItem.actions.get(i)).isDefault) {
						localActionItem = (ActionItem) localFeedItem.actions.get(i);
						break;
					}
				}
				if (localActionItem != null){
					ActionLauncher.launch(CListGalleryView.getActivity(this.view),localActionItem,null);
				}
			}
		}
	}
}
