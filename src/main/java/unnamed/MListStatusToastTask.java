/*
 * Posted back to the UI thread when a list load fails, and shows the failed result's status
 * message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.view.MListView;

/**
 * Shows the status message from a failed list load.
 */
final class MListStatusToastTask implements Runnable {
	private MListLoadTask task;

	MListStatusToastTask(MListLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// The result is read from the list view when this runs, so the load task must store it on
		// the view first.
		Toast.makeText(MListView.getActivity(this.task.listView),
				MListView.getListResult(this.task.listView).status.message, Toast.LENGTH_SHORT).show();
	}
}
