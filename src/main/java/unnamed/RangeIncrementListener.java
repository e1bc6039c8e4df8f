/*
 * Raises a MyRange count by one per click, while keeping it below both 99999 and the range's max.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.component.MyRange;

public final class RangeIncrementListener implements View.OnClickListener {
	private MyRange range;

	public RangeIncrementListener(MyRange myRange) {
		this.range = myRange;
	}

	@Override
	public final void onClick(View v) {
		try {
			// Both bounds are strict: with max 10, "9" becomes "10" but "10" stays. 99999 is the
			// largest five-digit number, which matches the text watcher's five-character limit.
			if ((Integer.parseInt(MyRange.getInput(this.range).getText().toString()) < 99999)
					&& (Integer.parseInt(MyRange.getInput(this.range).getText().toString()) < MyRange
							.getMax(this.range))) {
				MyRange.getInput(this.range).setText(
						String.valueOf(1 + Integer.parseInt(MyRange.getInput(
								this.range).getText().toString())));
			}
			// The cursor is moved to the end even when the count did not change.
			MyRange.getInput(this.range).setSelection(
					MyRange.getInput(this.range).getText().length());
			if (MyRange.getIncreaseListener(this.range) != null) {
				MyRange.getIncreaseListener(this.range);
				Integer.parseInt(MyRange.getInput(this.range).getText()
						.toString());
			}
		} catch (NumberFormatException e) {
			// Text that is not a whole number, including empty text, is reset to "1".
			MyRange.getInput(this.range).setText("1");
			MyRange.getInput(this.range).setSelection(
					MyRange.getInput(this.range).getText().length());
		}
	}
}
