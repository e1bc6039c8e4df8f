/*
 * Runnable that shows the exception's message as a short toast on the list's activity;
 * MListLoadTask posts it when loading throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.view.MListView;

final class MListErrorToastTask implements Runnable {
	private MListLoadTask task;
	private Exception error;
	
	MListErrorToastTask(MListLoadTask task, Exception e) {
		this.task = task;
		this.error = e;
	}
	
	@Override
	public void run() {
		Toast.makeText(MListView.getActivity(this.task.listView),
				this.error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
