/*
 * Created by HomeLoadTask with the loaded HomeData and posted to main's handler, where it passes
 * that data to the activity's showHome.
 */
package unnamed;

import cn.zhui.client3660921.main;

/** Shows a loaded home page on the UI thread. */
final class HomeShowRunnable implements Runnable {
	private main activity;
	private HomeData data;

	HomeShowRunnable(main activity, HomeData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		this.activity.showHome(this.data);
	}
}
