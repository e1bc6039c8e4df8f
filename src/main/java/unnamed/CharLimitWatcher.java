/*
 * Keeps the evaluation view's counter text in step with the comment field. After each edit it
 * writes the remaining count into the '#' placeholder of a string resource.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopEvaluationView;

public final class CharLimitWatcher implements TextWatcher
{
	private WeShopEvaluationView evaluationView;

	public CharLimitWatcher(WeShopEvaluationView view)
	{
		evaluationView = view;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		// The field takes at most 140 characters, so it stops at 0. With 12 characters, "#"
		// becomes "128".
		int remaining = 140 - editable.length();
		// The format string is re-read from resources on every edit, and each '#' in it is
		// replaced.
		WeShopEvaluationView.getCountView(evaluationView).setText(WeShopEvaluationView.getBaseActivity(evaluationView).getString(R.string.chars_remaining_format).replace("#", String.valueOf(remaining)));
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count)
	{
	}
}
