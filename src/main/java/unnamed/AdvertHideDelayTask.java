/*
 * Runs on the handler and schedules PhoneGap's hide task after the advert info's hideDelay, so the
 * advert closes by itself unless something cancels it first.
 */
package unnamed;

import cn.zhui.client3660921.PhoneGap;

final class AdvertHideDelayTask implements Runnable {
	private AdvertStartTask startTask;
	
	AdvertHideDelayTask(AdvertStartTask startTask) {
		this.startTask = startTask;
	}
	
	public final void run() {
		startTask.phoneGap.handler.postDelayed(PhoneGap.getHideTask(startTask.phoneGap), startTask.phoneGap.advertInfo.hideDelay);
	}
}
