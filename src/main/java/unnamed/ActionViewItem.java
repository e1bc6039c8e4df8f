/*
 * Plain holder filled once by its constructor. Its fields are public, so the view and options can
 * be read back by whoever collects the form's values.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A built form field: its definition, the view that holds its input and, for a choice field, the
 * choices in the order its spinner shows them.
 */
public final class ActionViewItem {
	public SourceInfo sourceInfo;
	public View view;
	public ArrayList options;

	public ActionViewItem(SourceInfo sourceInfo, View view, ArrayList options) {
		this.sourceInfo = sourceInfo;
		this.view = view;
		this.options = options;
	}
}
