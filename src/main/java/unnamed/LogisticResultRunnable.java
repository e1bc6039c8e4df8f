/*
 * Posted back to the UI thread after a tracking query. It chooses between showing the tracks and
 * reporting the server's message.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopLogisticView;

/** Shows the tracking of the chosen package, or the server's message when the query failed. */
final class LogisticResultRunnable implements Runnable {
	private final LogisticQueryRunnable query;
	private final LogisticResult result;

	LogisticResultRunnable(LogisticQueryRunnable query, LogisticResult result) {
		this.query = query;
		this.result = result;
	}

	@Override
	public void run() {
		// Only a successful status reaches showTracks. A failure shows the status message in the
		// view's activity.
		if (this.result.status.success) {
			this.query.listener.view.showTracks(this.result);
		} else {
			ActionLauncher.showStatusMessage(WeShopLogisticView.getActivity(this.query.listener.view),
					this.result.status.message, this.result.status);
		}
	}
}
