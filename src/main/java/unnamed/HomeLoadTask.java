/*
 * Fetches the home data on a background thread. On success it posts HomeShowRunnable with the data
 * to main's shared handler; on failure it posts LoadErrorDialogRunnable with the exception.
 */
package unnamed;

import cn.zhui.client3660921.main;

/**
 * Loads the home page on its own thread, then shows it, or the failure dialog when it cannot be
 * loaded.
 */
public final class HomeLoadTask implements Runnable {
	private main activity;

	public HomeLoadTask(main activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			HomeData data = ApiClient.loadHome(this.activity);
			main.getHandler().post(new HomeShowRunnable(this.activity, data));
		} catch (Exception e) {
			// The loading flag is turned off before the error dialog is posted; the success path
			// leaves it unchanged here.
			main.setLoading(this.activity, false);
			main.getHandler().post(new LoadErrorDialogRunnable(this.activity, e));
		}
	}
}
