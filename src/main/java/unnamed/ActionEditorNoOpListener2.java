package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3660921.view.ActionView;

public final class ActionEditorNoOpListener2 implements TextView.OnEditorActionListener {
	public ActionEditorNoOpListener2(ActionView paramActionView) {
	}

	@Override
	public final boolean onEditorAction(TextView paramTextView, int paramInt,
			KeyEvent paramKeyEvent) {
		// Returning false leaves the action unconsumed, so default editor handling still runs.
		return false;
	}
}
