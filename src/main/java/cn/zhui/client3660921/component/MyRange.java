/*
 * A quantity control built in code: a minus button, a numeric field that takes the remaining
 * width, and a plus button. The button and text-change handlers are separate classes, handed this
 * view. They reach the field, the maximum and the listeners through the static getters. setCount
 * writes into the field, so a change made from code passes through the same text watcher as
 * typing.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.OnCountChangeListener;
import unnamed.RangeDecrementListener;
import unnamed.RangeIncrementListener;
import unnamed.RangeTextWatcher;

/**
 * A quantity picker: "-", the count and "+". The count stays between 1 and the maximum, and each
 * change is reported to the change listener.
 */
public class MyRange extends LinearLayout {
	private EditText input;
	/**
	 * Upper bound until setMax is called.
	 */
	private int max = 99999;
	private OnCountChangeListener changeListener;
	private OnCountChangeListener increaseListener;
	private OnCountChangeListener decreaseListener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new RangeDecrementListener(this));
		this.input = new EditText(context);
		this.input.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The field starts at 1, the lower end of the range.
		this.input.setText("1");
		// The watcher is added after the initial text is set, so it does not see that first 1.
		this.input.addTextChangedListener(new RangeTextWatcher(this));
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new RangeIncrementListener(this));
		addView(minus);
		// Zero width with weight 1 gives the field all the space the two buttons leave.
		addView(this.input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(plus);
	}

	public static EditText getInput(MyRange range) {
		return range.input;
	}

	public static int getMax(MyRange range) {
		return range.max;
	}

	/** A count above the new maximum comes down to it. */
	public void setMax(int max) {
		this.max = max;
		// For example, a count of 12 followed by setMax(10) becomes 10. A count already at or
		// below the new maximum is left alone.
		if (getValue() > max) {
			setCount(max);
		}
	}

	public static OnCountChangeListener getChangeListener(MyRange range) {
		return range.changeListener;
	}

	public static OnCountChangeListener getIncreaseListener(MyRange range) {
		return range.increaseListener;
	}

	public static OnCountChangeListener getDecreaseListener(MyRange range) {
		return range.decreaseListener;
	}

	public void setCount(int count) {
		// The text is replaced wholesale, so the cursor position in the field is not kept.
		this.input.setText(String.valueOf(count));
	}

	public void setOnChange(OnCountChangeListener listener) {
		this.changeListener = listener;
	}

	/** The count shown, or 1 when the field is empty. */
	public int getValue() {
		try {
			// Any text that does not parse as an int reads as 1. That includes a number beyond the
			// int range, such as 99999999999.
			return Integer.parseInt(this.input.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}
}
