/*
 * Shows an exception's message as a long toast on the spinner listener's ActionView activity. It
 * is posted to the view's handler, so the toast is made on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.view.ActionView;

final class ActionToastErrorTask implements Runnable {
	private ActionSpinnerSelectListener listener;
	private Exception error;

	ActionToastErrorTask(ActionSpinnerSelectListener listener, Exception error) {
		this.listener = listener;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(ActionView.getActivity(this.listener.actionView), this.error.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
