package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListGridView;

/**
 * Handles a tap on a text action cell by storing that action as the grid's selected action and
 * then applying it; applySelectedAction takes no action argument, so the selection must be stored
 * first.
 */
final class GridTextClickListener implements View.OnClickListener {
    private GridTextAdapter adapter;
    private ActionItem item;

    GridTextClickListener(GridTextAdapter adapter ,ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CListGridView.setSelectedAction(this.adapter.gridView, item);
        CListGridView.applySelectedAction(this.adapter.gridView);
    }
}
