/*
 * Click handler on the advert image: when the task carries at least one action, it launches the
 * first one, cancels the pending hide task, hides the advert layout and releases the hide latch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.PhoneGap;

final class AdvertClickListener implements View.OnClickListener {
	private AdvertImageTask task;
	
	AdvertClickListener(AdvertImageTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		if (task.actions.size() > 0) {
			ActionLauncher.launch(task.phoneGap, (ActionItem) task.actions.get(0), null);
			task.phoneGap.handler.removeCallbacks(PhoneGap.getHideTask(task.phoneGap));
			task.phoneGap.advertLayout.setVisibility(View.GONE);
			PhoneGap.hideLatch().countDown();
		}
	}
}
