/*
 * Background logout call that builds the logout URL from the server address, page extension and
 * common parameters. It reads the StatusInfo object of the reply and posts a success or failure
 * runnable to the activity's handler.
 */
package unnamed;

import cn.zhui.client3660921.OptionListActivity;

final class LogoutTask implements Runnable {
	
	final LogoutConfirmListener owner;
	
	LogoutTask(LogoutConfirmListener listener) {
		this.owner = listener;
	}
	
	@Override
	public final void run() {
		try {
			OptionListActivity activity = this.owner.owner.parent.activity;
			String url = AppConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLogout."
					+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(activity);
			if (new StatusResult(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo")).success) {
				this.owner.owner.parent.activity.handler.post(new LogoutSuccessRunnable(this));
			} else {
				this.owner.owner.parent.activity.handler.post(new LogoutFailureRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions also post the failure runnable, so the progress dialog shown by the
			// confirm listener is closed on the main thread in every path.
			this.owner.owner.parent.activity.handler.post(new LogoutFailureRunnable(this));
		}

	}
}
