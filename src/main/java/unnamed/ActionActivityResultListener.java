package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3660921.view.ActionView;

public final class ActionActivityResultListener implements
		ActivityResultListener {
	private ActionView view;

	public ActionActivityResultListener(ActionView actionView) {
		this.view = actionView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, and other results are dropped. Only one pending result
		// is kept, so a later one replaces an earlier one.
		if (resultCode == Activity.RESULT_OK) {
			if (ActionView.isLoaded(this.view)) {
				ActionView.setHasPendingResult(this.view, false);
				this.view.handleActivityResult(requestCode, resultCode, data);
			} else {
				// The view is not built yet, so the result is kept until it is
				ActionView.setPendingRequestCode(this.view, requestCode);
				ActionView.setPendingResultCode(this.view, resultCode);
				ActionView.setPendingData(this.view, data);
				ActionView.setHasPendingResult(this.view, true);
			}
		}
	}
}
