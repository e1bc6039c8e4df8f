/*
 * The final step posted by AdvertStartTask, which loads the "url" extra from the activity's
 * launching intent through PhoneGap.loadUrl.
 */
package unnamed;

import cn.zhui.client3660921.PhoneGap;

final class OpenUrlTask implements Runnable {
	private AdvertStartTask startTask;
	
	OpenUrlTask(AdvertStartTask startTask) {
		this.startTask = startTask;
	}
	
	public final void run() {
		String url = startTask.phoneGap.getIntent().getStringExtra("url");
		PhoneGap.loadUrl(startTask.phoneGap, url);
	}
}
