package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGridView;

/**
 * Handles a choice in a list dialog whose first rows are the status result's actions; the row just
 * after them loads more when the result is not yet fully loaded.
 */
public final class GridItemChoiceListener implements DialogInterface.OnClickListener {

    private CListGridView gridView;
    private StatusResult result;
    private Context context;
    private CharSequence[] items;

    public GridItemChoiceListener(CListGridView grid, StatusResult result, Context context,
            CharSequence[] items) {
        this.gridView = grid;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        // For example, with 3 actions, rows 0 to 2 launch the matching action, row 3 starts the
        // grid's load runnable unless allLoaded is set, and any later row does nothing.
        if (item < this.result.actions.size()) {
            ActionLauncher.launch(this.context, (ActionItem) this.result.actions.get(item), null);
        } else if (item == this.result.actions.size() && !this.result.allLoaded) {
            new Thread(CListGridView.getLoadRunnable(gridView)).start();
        }
    }
}
