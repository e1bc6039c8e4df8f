package unnamed;

import cn.zhui.client3660921.view.CListGridView;

import java.util.ArrayList;

/**
 * Applies the last loaded record to the grid. In refresh mode it first empties both accumulated
 * lists. It then sets up or updates the display format and appends the record's feed items or,
 * failing those, its entries. Next it attaches or refreshes the matching adapter. Finally it
 * clears the loading flag, binds the record to the activity and dismisses the progress dialog.
 */
public final class GridRefreshRunnable implements Runnable {
    private CListGridView gridView;

    public GridRefreshRunnable(CListGridView grid) {
        this.gridView = grid;
    }

    @Override
    public final void run() {
        if (CListGridView.isRefresh(this.gridView)) { // is refresh mode,should clear the list;
            CListGridView.getFeedItems(this.gridView).clear();
            CListGridView.getEntries(this.gridView).clear();
        }
        // The format is initialised only when both lists are empty, as after a refresh or on the
        // first load; otherwise the record's format is passed to updateFormat.
        if (CListGridView.getFeedItems(this.gridView).size() <= 0 && CListGridView.getEntries(this.gridView).size() <= 0) {
            this.gridView.initFormat(CListGridView.getRecord(this.gridView).format);
        } else {
            CListGridView.updateFormat(this.gridView, CListGridView.getRecord(this.gridView).format);
        }

        // Feed items take precedence. If the record has both, only feed items are appended and
        // GridFeedAdapter is used.
        if (CListGridView.getRecord(this.gridView).feedItems.size() > 0) {
            // Items are appended, not replaced, so page 2 follows page 1 in the same list.
            for (FeedItem item : (ArrayList<FeedItem>) CListGridView.getRecord(this.gridView).feedItems)
                CListGridView.getFeedItems(this.gridView).add(item);
            // Later pages point the existing adapter at the accumulated list, and page 1 installs
            // a new adapter, as does a later page when none of this kind is installed.
            if (CListGridView.getPage(this.gridView) > 1 && CListGridView.getGridView(this.gridView).getAdapter() instanceof GridFeedAdapter) {
                try {
                    ((GridFeedAdapter) CListGridView.getGridView(this.gridView).getAdapter()).items = CListGridView.getFeedItems(this.gridView);
                    ((GridFeedAdapter) CListGridView.getGridView(this.gridView).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {

                }
            } // end if
            else {
                CListGridView.getGridView(this.gridView).setAdapter(new GridFeedAdapter(this.gridView, CListGridView
                        .getActivity(this.gridView)));
            } // end else
        } else if (CListGridView.getRecord(this.gridView).entries.size() > 0) {
            for (ListEntry entry : (ArrayList<ListEntry>) CListGridView.getRecord(this.gridView).entries)
                CListGridView.getEntries(this.gridView).add(entry);
            // This follows the same rule as the feed branch. For example, page 3 with a
            // GridImageAdapter installed only gets its list reassigned and a notify, while page 1
            // or any other adapter gets a new GridImageAdapter built from getEntries.
            if (CListGridView.getPage(this.gridView) > 1 && CListGridView.getGridView(this.gridView).getAdapter() instanceof GridImageAdapter) {
                try {
                    ((GridImageAdapter) CListGridView.getGridView(this.gridView).getAdapter()).items = CListGridView.getEntries(this.gridView);
                    ((GridImageAdapter) CListGridView.getGridView(this.gridView).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {

                }
            } // end if
            else {
                CListGridView.getGridView(this.gridView).setAdapter(new GridImageAdapter(this.gridView, CListGridView
                        .getActivity(this.gridView)));
            } // end else
        }
        // Runs even when the record had neither feed items nor entries, so an empty page still
        // clears loading and dismisses the progress dialog.
        CListGridView.setLoading(this.gridView, false);
        CListGridView.getActivity(this.gridView).bindData(CListGridView.getRecord(this.gridView));
        CListGridView.getProgressDialog(this.gridView).dismiss();
    }
}
