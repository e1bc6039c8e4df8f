/*
 * Lowers a MyRange count by one per click, never below 1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.component.MyRange;

public final class RangeDecrementListener implements View.OnClickListener {
	private MyRange range;

	public RangeDecrementListener(MyRange myRange) {
		this.range = myRange;
	}

	@Override
	public final void onClick(View v) {
		try {
			int count = Integer.parseInt(MyRange.getInput(this.range).getText().toString());
			// For example, "3" becomes "2", while "1" is left as it is; the cursor is then moved
			// to the end of the text.
			if (count > 1) {
				MyRange.getInput(this.range).setText(String.valueOf(count - 1));
				MyRange.getInput(this.range).setSelection(
						MyRange.getInput(this.range).getText().length());
			}
			if (MyRange.getDecreaseListener(this.range) != null) {
				MyRange.getDecreaseListener(this.range);
				Integer.parseInt(MyRange.getInput(this.range).getText()
						.toString());
			}
		} catch (NumberFormatException e) {
			// Text that is not a whole number, including empty text, is reset to "1" with the
			// cursor at its end.
			MyRange.getInput(this.range).setText("1");
			MyRange.getInput(this.range).setSelection(
					MyRange.getInput(this.range).getText().length());
		}
	}
}
