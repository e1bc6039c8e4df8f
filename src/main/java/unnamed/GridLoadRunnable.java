package unnamed;

import cn.zhui.client3660921.view.CListGridView;

/**
 * Runs one list request on a background thread and stores the record on the grid view, then hands
 * off. A failed status goes to GridResultRunnable on the grid's handler, success goes to
 * postResult, and an exception goes to GridErrorDialogRunnable.
 */
public final class GridLoadRunnable implements Runnable {
    final CListGridView gridView;

    public GridLoadRunnable(CListGridView grid) {
        this.gridView = grid;
    }

    @Override
    public final void run() {
        // Set before the call; it is cleared by the refresh step, by showStatus or in the catch below.
        CListGridView.setLoading(this.gridView, true);
        try {
            // Reads the grid's current params, page and cache flag, so callers set page, itemId
            // and refresh before starting this runnable.
            CListGridView.setRecord(this.gridView, ApiClient.loadList(CListGridView.getActivity(this.gridView),
                    CListGridView.getParams(this.gridView), "", CListGridView.getPage(this.gridView), 0, CListGridView
                            .useCache(this.gridView)));

            // Cleared even when the status reports failure, because the request itself returned.
            CListGridView.setFirstLoad(this.gridView, false);
            if (!CListGridView.getRecord(this.gridView).status.success) {
                CListGridView.getHandler(this.gridView).post(new GridResultRunnable(this, CListGridView.getRecord(this.gridView).status,
                        CListGridView.getRecord(this.gridView).status.message));
            } else {
                CListGridView.postResult(this.gridView);
            }
        } catch (Exception e) {
            // On an exception the flag and progress dialog are reset here, since neither the
            // refresh step nor showStatus follows.
            CListGridView.getProgressDialog(this.gridView).dismiss();
            CListGridView.setLoading(this.gridView, false);

            CListGridView.getHandler(this.gridView).post(new GridErrorDialogRunnable(this , e));
        }
    }
}
