/*
 * Background update check that requests the update endpoint. On success it posts a runnable
 * carrying the download URL and a message built from version, date and log lines. Otherwise it
 * posts a not-available runnable with the response. Exceptions go to an error runnable with the
 * caught exception.
 */
package unnamed;

import cn.zhui.client3660921.OptionListActivity;
import cn.zhui.client3660921.R;

final class UpdateCheckTask implements Runnable {
	
	final UpdateCheckClickListener owner;
	
	UpdateCheckTask(UpdateCheckClickListener listener) {
		this.owner = listener;
	}
	
	@Override
	public final void run() {
		try {
			OptionListActivity activity = this.owner.parent.activity;
			String url = AppConfig.getServerUrl(activity, "") + "/utility/Update."
					+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(activity);
			UpdateResponse response = new UpdateResponse(HttpClient.request(activity, url, 0, true, true));
			if (response.status.success) {
				// Each line is a label, a full-width colon and a value, and the lines are joined
				// by newlines.
				String message = owner.parent.activity.getString(R.string.version) + "："
						+ owner.parent.activity.getString(R.string.lastversion) + "\n"
						+ owner.parent.activity.getString(R.string.updateDate) + "："
						+ response.updateDate + "\n"
						+ owner.parent.activity.getString(R.string.updateLog) + "："
						+ response.updateLog;
				owner.parent.activity.handler.post(new UpdateAvailableRunnable(this, message, response.downloadUrl));
			} else {
				owner.parent.activity.handler.post(new UpdateNotAvailableRunnable(this, response));
			}
		} catch (Exception e) {
			owner.parent.activity.handler.post(new UpdateErrorRunnable(this, e));
		}

	}
}
