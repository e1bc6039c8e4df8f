/*
 * Blocks its thread on main's shared latch, then posts the hide runnable to main's handler.
 */
package unnamed;

import cn.zhui.client3660921.main;

/**
 * Waits until the account is ready and the splash icon is settled, then hides the splash: at once,
 * or after a while when an icon is shown.
 */
public final class SplashWaiter implements Runnable {
	private main activity;

	public SplashWaiter(main activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			main.getLatch().await();
			// Uses a 3000 ms delay when an icon loaded, so the icon stays on screen; otherwise the
			// delay is 0 and the hide is posted at once.
			main.getHandler().postDelayed(main.getHideRunnable(this.activity),
					main.isIconLoaded(this.activity) ? 3000 : 0);
		} catch (InterruptedException e) {
			// On interrupt the hide runnable is never posted from here.
			ApiClient.logDebug("ZhuiDebug", "splash wait interrupted");
		}
	}
}
