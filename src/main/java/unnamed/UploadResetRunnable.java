/*
 * Posted to the UI thread when an upload throws or is refused. It resets the entry's progress to
 * zero and sets failed to 1, which makes EvaluationAdapter show the delete button.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopEvaluationView;

final class UploadResetRunnable implements Runnable {
	private ImageUploadTask task;

	UploadResetRunnable(ImageUploadTask task) {
		this.task = task;
	}

	public final void run() {
		WeShopEvaluationView.getPicAdapter(this.task.view).getEntry(this.task.position).progress = 0;
		WeShopEvaluationView.getPicAdapter(this.task.view).getEntry(this.task.position).failed = 1;
		WeShopEvaluationView.getPicAdapter(this.task.view).notifyDataSetChanged();
	}
}
