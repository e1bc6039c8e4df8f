/*
 * Editor action listener for a multiline form field that handles nothing itself. The ActionView
 * passed in is not kept, so the listener holds no state.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3660921.view.ActionView;

public final class ActionMultilineEditorNoOpListener implements TextView.OnEditorActionListener {
	public ActionMultilineEditorNoOpListener(ActionView actionView) {
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		// Returning false leaves the action unconsumed, so default editor handling still runs.
		return false;
	}
}
