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
		// 0 is Toast.LENGTH_SHORT.
		Toast.makeText(MListView.getActivity(this.task.listView),
				MListView.getListResult(this.task.listView).status.message, 0).show();
	}
}
