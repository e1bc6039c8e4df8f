/*
 * Reports a failed page load by logging the exception and showing the default error status message
 * in the task view's context.
 */
package unnamed;

import cn.zhui.client3660921.R;

/** Tells that a page of the article reader could not be loaded; runs on the UI thread. */
public final class ContentErrorTask implements Runnable {
	private ContentLoadTask task;
	private Exception error;

	public ContentErrorTask(ContentLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		// The exception text goes only to the debug log; the user sees a generic message.
		ApiClient.logDebug("ZhuiDebug", "content: " + this.error);
		ActionLauncher.showStatusMessage(this.task.view.context,
				this.task.view.context.getString(R.string.StatusMessageDefaultError), null);
	}
}
