/*
 * Posted after the advert decision, it calls PhoneGap.loadAdvert on the handler's thread for the
 * activity held by the start task.
 */
package unnamed;

import cn.zhui.client3660921.PhoneGap;

final class AdvertLoadTask implements Runnable {
	private AdvertStartTask startTask;
	
	AdvertLoadTask(AdvertStartTask startTask) {
		this.startTask = startTask;
	}
	
	public final void run() {
		PhoneGap.loadAdvert(startTask.phoneGap);
	}
}
