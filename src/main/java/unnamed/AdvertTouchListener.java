/*
 * Dismisses the advert overlay on any touch: it cancels the scheduled hide task, hides the layout,
 * releases the hide latch and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.PhoneGap;

final class AdvertTouchListener implements View.OnTouchListener {
	private AdvertShowTask showTask;
	
	AdvertTouchListener(AdvertShowTask showTask) {
		this.showTask = showTask;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		showTask.startTask.phoneGap.handler.removeCallbacks(PhoneGap.getHideTask(showTask.startTask.phoneGap));
		showTask.startTask.phoneGap.advertLayout.setVisibility(View.GONE);
		PhoneGap.hideLatch().countDown();
		return true;
	}
}
