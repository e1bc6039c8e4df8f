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
	public final void saveState(Bundle paramBundle) {
		Iterator localIterator = ActionView.getFieldViews(this.view).iterator();
		while (true) {
			if (!localIterator.hasNext())
				return;
			ActionViewItem localActionViewItem = (ActionViewItem) localIterator
					.next();
			// An EditText saves its text as a string and a Spinner its selected position as an
			// int. Other view types are skipped, and a repeated key keeps the last value.
			if ((localActionViewItem.view instanceof EditText)) {
				paramBundle.putString(localActionViewItem.sourceInfo.key,
						((EditText) localActionViewItem.view).getText()
								.toString());
				continue;
			}
			if ((localActionViewItem.view instanceof Spinner))
				paramBundle.putInt(localActionViewItem.sourceInfo.key,
						((Spinner) localActionViewItem.view)
								.getSelectedItemPosition());
		}
	}
}
