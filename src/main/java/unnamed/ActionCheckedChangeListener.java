/*
 * Keeps the checked values of a checkbox field in ActionView's list of key/value pairs, one
 * comma-terminated string per field key, such as "a,b,". The option behind each button is read
 * from its tag, which must be an OptionItem.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3660921.view.ActionView;

public final class ActionCheckedChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	private ActionView view;
	private SourceInfo sourceInfo;

	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		OptionItem option = (OptionItem) button.getTag();
		if (isChecked) {
			// The value is appended to the pair with this key when that does not already contain
			// it, and the method returns. A new pair is added only when no pair has this key.
			if ((ActionView.getCheckedValues(this.view) != null)
					&& (ActionView.getCheckedValues(this.view).size() > 0)) {
				for (int i = 0;; i++) {
					if (i >= ActionView.getCheckedValues(this.view).size())
						break;
					// Wrapping both sides in commas matches whole values only: with value "ab,"
					// and option "b", ",ab," does not contain ",b,", so "b," is appended to give
					// "ab,b,".
					if ((((StringPair) ActionView.getCheckedValues(this.view).get(i)).key
							.equals(this.sourceInfo.key))
							&& (("," + ((StringPair) ActionView.getCheckedValues(this.view).get(i)).value)
									.indexOf("," + option.value + ",") < 0)) {
						((StringPair) ActionView.getCheckedValues(this.view).get(i)).value += option.value
								+ ",";
					}
					if (((StringPair) ActionView.getCheckedValues(this.view).get(i)).key.equals(this.sourceInfo.key))
						return;
				}
			}
			// No pair has this key yet, so a new pair starts with this single value, such as "a,".
			ActionView.getCheckedValues(this.view).add(
					new StringPair(this.view, this.sourceInfo.key,
							option.value + ","));
			return;
		}
		for (int j = 0;; j++) {
			if (j >= ActionView.getCheckedValues(this.view).size())
				return;
			if ((((StringPair) ActionView.getCheckedValues(this.view).get(j)).key
					.equals(this.sourceInfo.key))
					&& (((StringPair) ActionView.getCheckedValues(this.view).get(j)).value
							.indexOf(option.value) >= 0)) {
				StringPair checkedPair = (StringPair) ActionView.getCheckedValues(this.view).get(j);
				// For example, unchecking "a" turns "a,b," into ",a,b,", then ",b,", and finally
				// "b,"; every pair with this key is visited.
				checkedPair.value = ("," + checkedPair.value).replace(
						"," + option.value + ",", ",").substring(1);
			}
		}
	}

	public ActionCheckedChangeListener(ActionView actionView,
			SourceInfo info) {
		this.view = actionView;
		this.sourceInfo = info;
	}
}
