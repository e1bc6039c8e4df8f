/*
 * Keeps a comment input at no more than 140 characters and shows its current length in the counter
 * next to it. On each change it writes the length followed by a suffix string and cuts longer text
 * back to 140. It colors the counter red after a cut and uses the normal text color otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ActionView;

public final class CharLimitTextWatcher implements TextWatcher {
	private ActionView actionView;
	private CommentInputLayout holder;

	public CharLimitTextWatcher(ActionView actionView, CommentInputLayout holder) {
		super();
		this.actionView = actionView;
		this.holder = holder;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// The counter reads the field's whole text, not just the changed span.
		holder.counter.setText(holder.input.getText().length()
				+ actionView.getResources().getString(R.string.char_count_suffix));
		if (holder.input.getText().length() > 140) {
			// Setting the text runs this watcher again; that nested pass sees exactly 140 and does
			// not cut further. The cursor stays after what was typed.
			holder.input.setText(holder.input.getText().subSequence(0, 140));
			// For example, typing 10 characters at start 135 would put the cursor at 145, which is
			// clamped to 140.
			holder.input.setSelection(Math.min(start + count, 140));
			// This runs after the nested pass started by setText has set the normal color, so the
			// counter ends up red and showing 140.
			holder.counter.setTextColor(Color.RED);
		} else {
			holder.counter
					.setTextColor(actionView.getResources().getColor(
							R.color.text_normal));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	};

	@Override
	public final void afterTextChanged(Editable s) {
		if (holder.input.getText().length() > 140) {
			holder.input.getText().subSequence(0, 140);
		}
	};
}
