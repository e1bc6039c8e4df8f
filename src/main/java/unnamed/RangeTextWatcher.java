/*
 * Keeps a MyRange input to at most five characters and no more than the range's max, and reports
 * each valid count to the change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3660921.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;

	public RangeTextWatcher(MyRange myRange) {
		this.range = myRange;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		try {
			if (MyRange.getChangeListener(this.range) != null) {
				// Empty or non-numeric text throws on parsing and is caught, so the listener is
				// called only with whole numbers.
				MyRange.getChangeListener(this.range).onCountChanged(
						Integer.parseInt(MyRange.getInput(this.range).getText()
								.toString()));
			}
			return;
		} catch (NumberFormatException e) {
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence sequence,
			int start, int before, int count) {
		// Calling setText here runs the watcher again on the new text; for example, "123456" is
		// first cut to "12345".
		if (sequence.length() > 5)
			MyRange.getInput(this.range).setText(sequence.subSequence(0, 5));
		// A value above max is replaced by max itself; a cut text is checked by the nested pass.
		else if ((sequence.length() != 0)
				&& (Integer.parseInt(sequence.toString()) > MyRange
						.getMax(this.range)))
			MyRange.getInput(this.range).setText(String.valueOf(MyRange.getMax(this.range)));
		// Moving the cursor to the end lets typing continue after a replaced text.
		MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
	}
}
