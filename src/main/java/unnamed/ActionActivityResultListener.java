package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.view.ActionView;

public final class ActionActivityResultListener implements
		ActivityResultListener {
	private ActionView view;

	public ActionActivityResultListener(ActionView paramActionView) {
		this.view = paramActionView;
	}

	@Override
	public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		// Only RESULT_OK (-1) is handled, and other results are dropped. Only one pending result
		// is kept, so a later one replaces an earlier one.
		if (paramInt2 == -1) {
			if (ActionView.isLoaded(this.view)) {
				ActionView.setHasPendingResult(this.view, Boolean.valueOf(false));
				this.view.handleActivityResult(paramInt1, paramInt2, paramIntent);
			} else {
				// The view is not built yet, so the result is kept until it is
				ActionView.setPendingRequestCode(this.view, paramInt1);
				ActionView.setPendingResultCode(this.view, paramInt2);
				ActionView.setPendingData(this.view, paramIntent);
				ActionView.setHasPendingResult(this.view, Boolean.valueOf(true));
			}
		}
	}
}
