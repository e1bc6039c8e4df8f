/*
 * Loads the first page of comments in the background and switches the filter on each run: one run
 * fetches all comments, the next only the user's own. It records the page count and page index,
 * then hands the result to the UI thread through the view's handler. Returned items replace the
 * shown list, and the success step then updates the dialog, tab and adapter. An empty, failed or
 * throwing load instead posts a message and the fail step that closes the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentLoadTask
        implements Runnable
{
    /**
     * Read by the success and fail steps to reach the same view.
     */
    final WeShopCommentListView commentView;

    public CommentLoadTask(WeShopCommentListView commentView)
    {
        this.commentView = commentView;
    }

    @Override
    public final void run()
    {
        try
        {
            CommentPage page;
            // Toggle between all comments and the user's own comments
            if (WeShopCommentListView.isSelfOnly(this.commentView))
            {
                WeShopCommentListView.getActionItem(this.commentView).actionParam = WeShopCommentListView.getBaseUrl(this.commentView);
                page = ApiClient.loadCommentList(WeShopCommentListView.getActivity(this.commentView), WeShopCommentListView.getActionItem(this.commentView).actionParam, 1, 20);
                WeShopCommentListView.setSelfOnly(this.commentView, false);
            }
            else
            {
                // The self filter is the base parameter with "&self=1" appended; both branches ask
                // for page 1 with 20 items per page.
                WeShopCommentListView.getActionItem(this.commentView).actionParam = WeShopCommentListView.getBaseUrl(this.commentView) + "&self=1";
                page = ApiClient.loadCommentList(WeShopCommentListView.getActivity(this.commentView), WeShopCommentListView.getActionItem(this.commentView).actionParam, 1, 20);
                WeShopCommentListView.setSelfOnly(this.commentView, true);
            }
            if (page.status.success)
            {
                WeShopCommentListView.setTotalPages(this.commentView, page.paging.pageCount);
                WeShopCommentListView.setPageNumber(this.commentView, page.paging.index);
                // Example: index 3 of 3 pages sets no-more-data, and index 1 of 3 clears it.
                if (WeShopCommentListView.getPageNumber(this.commentView) == WeShopCommentListView.getTotalPages(this.commentView))
                {
                    WeShopCommentListView.setNoMoreData(this.commentView, true);
                }
                else
                {
                    WeShopCommentListView.setNoMoreData(this.commentView, false);
                }
                if (page.items.size() > 0)
                {
                    // The list the adapter shows changes on the UI thread, before the adapter hears of it.
                    final ArrayList<CommentItem> items = page.items;
                    WeShopCommentListView.getUiHandler(this.commentView).post(() -> {
                        WeShopCommentListView.getComments(this.commentView).clear();
                        WeShopCommentListView.getComments(this.commentView).addAll(items);
                    });
                    // Without an adapter the list is still refilled, but no further step is
                    // posted.
                    if (WeShopCommentListView.getCommentAdapter(this.commentView) != null) {
                        WeShopCommentListView.getUiHandler(this.commentView).post(new CommentLoadSuccessTask(this));
                    }
                }
                else
                {
                    // An empty result sets the action's parameter back to the unfiltered base,
                    // while the self-only flag keeps its new value.
                    WeShopCommentListView.getActionItem(this.commentView).actionParam = WeShopCommentListView.getBaseUrl(this.commentView);
                    // The toast and the dialog's dismissal run on the UI thread.
                    WeShopCommentListView.getUiHandler(this.commentView).post(() -> Toast.makeText(WeShopCommentListView.getActivity(this.commentView), WeShopCommentListView.getActivity(this.commentView).getResources().getString(R.string.comment_filter_empty), Toast.LENGTH_SHORT).show());
                    WeShopCommentListView.getUiHandler(this.commentView).post(new CommentLoadFailTask(this));
                }
            }
            else
            {
                // A failed load shows the server's message and dismisses the dialog; the list stays.
                WeShopCommentListView.getUiHandler(this.commentView).post(() -> Toast.makeText(WeShopCommentListView.getActivity(this.commentView), page.status.message, Toast.LENGTH_SHORT).show());
                WeShopCommentListView.getUiHandler(this.commentView).post(new CommentLoadFailTask(this));
            }
        }
        catch (Exception exception)
        {
            // Any exception thrown above ends here, and only the fail step that closes the dialog
            // is posted.
            exception.printStackTrace();
            WeShopCommentListView.getUiHandler(this.commentView).post(new CommentLoadFailTask(this));
        }
    }
}
