package unnamed;

import android.view.View;

import cn.zhui.client3660921.component.MyRange;

/**
 * Decrements the range input by one on click, never below 1. Empty or unparsable text resets it to
 * 1.
 */
public final class RangeDecrementListener implements View.OnClickListener {
	private MyRange range;

	public RangeDecrementListener(MyRange paramMyRange) {
		this.range = paramMyRange;
	}

	@Override
	public final void onClick(View paramView) {
		try {
			int i = Integer.parseInt(MyRange.getInput(this.range).getText().toString());
			if (i > 1) {
				MyRange.getInput(this.range).setText(String.valueOf(i - 1));
				// The cursor is moved only when the value actually changed.
				MyRange.getInput(this.range).setSelection(
						MyRange.getInput(this.range).getText().length());
			}
			if (MyRange.getDecreaseListener(this.range) != null) {
				MyRange.getDecreaseListener(this.range);
				Integer.parseInt(MyRange.getInput(this.range).getText()
						.toString());
			}
		} catch (NumberFormatException localNumberFormatException) {
			MyRange.getInput(this.range).setText("1");
			MyRange.getInput(this.range).setSelection(
					MyRange.getInput(this.range).getText().length());
		}
	}
}
