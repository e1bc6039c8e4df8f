/*
 * Submits an argue on click. It shows the activity's progress dialog first, then runs
 * ArgueSubmitTask on a new thread so the network request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener {
	final WeShopArgueActivity activity;

	public ArgueSubmitClickListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		WeShopArgueActivity.getProgressDialog(activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
