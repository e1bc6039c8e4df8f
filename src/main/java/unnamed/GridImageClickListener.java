package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListGridView;

/**
 * Drills into a tapped image entry. It resets the grid to page 1, puts the entry's id into the
 * request params as itemId and marks the load as a refresh so GridRefreshRunnable clears the old
 * items. It then shows progress and runs the load on a new thread.
 */
final class GridImageClickListener implements View.OnClickListener {
    private GridImageAdapter adapter;
    private ListEntry item;

    GridImageClickListener(GridImageAdapter adapter ,ListEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {

        CListGridView.setPage(this.adapter.gridView, 1);
        CListGridView.getParams(this.adapter.gridView).itemId = this.item.id;
        CListGridView.setRefresh(this.adapter.gridView, true);
        CListGridView.getProgressDialog(this.adapter.gridView).show();
        new Thread(CListGridView.getLoadRunnable(this.adapter.gridView)).start();
    }
}
