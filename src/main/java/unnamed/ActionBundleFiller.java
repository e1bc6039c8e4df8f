package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3660921.view.ActionView;

import java.util.Iterator;

/**
 * Saves each field's current input into the bundle under its source key.
 */
public final class ActionBundleFiller implements MapStateSaver {
	private ActionView view;

	public ActionBundleFiller(ActionView view) {
		this.view = view;
	}

	@Override
	public final void saveState(Bundle state) {
		Iterator iterator = ActionView.getFieldViews(this.view).iterator();
		while (true) {
			if (!iterator.hasNext())
				return;
			ActionViewItem field = (ActionViewItem) iterator
					.next();
			// An EditText saves its text as a string and a Spinner its selected position as an
			// int. Other view types are skipped, and a repeated key keeps the last value.
			if ((field.view instanceof EditText)) {
				state.putString(field.sourceInfo.key,
						((EditText) field.view).getText()
								.toString());
				continue;
			}
			if ((field.view instanceof Spinner))
				state.putInt(field.sourceInfo.key,
						((Spinner) field.view)
								.getSelectedItemPosition());
		}
	}
}
