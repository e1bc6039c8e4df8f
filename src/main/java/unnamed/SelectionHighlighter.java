/*
 * Keeps one grid item highlighted with grid_cell_focus and restores the previous one to grid_cell.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListGridView;

public final class SelectionHighlighter implements AdapterView.OnItemSelectedListener {
	private CListGridView view;
	private int selectedColor;
	private View selectedView;
    public SelectionHighlighter(CListGridView view) {
    	this.view = view;
    	selectedColor = 0;
        selectedView = null;
	}
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Any exception while recolouring is caught and ignored.
		try {
			if (this.selectedView != null){
				this.selectedView.setBackgroundColor(this.selectedColor);
			}
			// The colour to restore is read before the new view is recoloured, so the next
			// selection resets this one.
			this.selectedColor = this.view.getResources().getColor(R.color.grid_cell);
            this.selectedView = view;
            view.setBackgroundColor(view.getResources().getColor(R.color.grid_cell_focus));
		} catch (Exception e) {
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		if (this.selectedView != null)
			this.selectedView.setBackgroundColor(this.selectedColor);
	}
}
