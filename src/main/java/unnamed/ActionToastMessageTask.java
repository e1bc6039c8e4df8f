/*
 * Shows a server status message as a long toast on the spinner listener's ActionView activity. It
 * runs through the view's handler, so it happens on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.view.ActionView;

final class ActionToastMessageTask implements Runnable {
	private ActionSpinnerSelectListener listener;
	private String message;

	ActionToastMessageTask(ActionSpinnerSelectListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(ActionView.getActivity(this.listener.actionView), this.message,
				Toast.LENGTH_LONG).show();
	}
}
