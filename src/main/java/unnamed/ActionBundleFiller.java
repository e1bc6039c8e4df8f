/*
 * Writes the current values of an ActionView's field widgets into a Bundle, each under its field's
 * key: the text for an EditText and the selected position for a Spinner. Widgets of any other type
 * are not saved, and a later field with the same key overwrites an earlier one.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3660921.view.ActionView;

import java.util.Iterator;

public final class ActionBundleFiller implements MapStateSaver {
	private ActionView view;

	public ActionBundleFiller(ActionView view) {
		this.view = view;
	}

	@Override
	public final void saveState(Bundle state) {
		Iterator fieldIterator = ActionView.getFieldViews(this.view).iterator();
		while (true) {
			if (!fieldIterator.hasNext())
				return;
			ActionViewItem fieldItem = (ActionViewItem) fieldIterator
					.next();
			if ((fieldItem.view instanceof EditText)) {
				state.putString(fieldItem.sourceInfo.key,
						((EditText) fieldItem.view).getText()
								.toString());
				continue;
			}
			if ((fieldItem.view instanceof Spinner))
				state.putInt(fieldItem.sourceInfo.key,
						((Spinner) fieldItem.view)
								.getSelectedItemPosition());
		}
	}
}
