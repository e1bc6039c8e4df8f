/*
 * Sends the current screen's action to the server's favorite endpoint. onClick closes the menu and
 * starts run on a new thread. run builds the request URL from the activity's action item, reads
 * the message from the reply's StatusInfo, and posts it to the UI thread as a toast.
 */
package unnamed;

import android.view.View;

import java.net.URLEncoder;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;

/**
 * Favorite (101): the bar closes and the screen's action is added to the favorites under the
 * adapter's label, on its own thread; the server's message is shown.
 */
final class MenuFavorClickListener implements View.OnClickListener, Runnable {
	private ActionItemAdapter adapter;

	MenuFavorClickListener(ActionItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.menuBar.close();
		new Thread(this).start();
	}

	public final void run() {
		BaseActivity activity = (BaseActivity) this.adapter.activity;
		ActionItem item = BaseActivity.getActionItem(activity);
		String message;
		try {
			// Only SourceID and Title are URL-encoded. Type, ZID and ActionID are appended
			// unchanged.
			String url = AppConfig.getServerUrl(activity, "") + "/action/Favorite." + AppConfig.pageExtension
					+ "?Type=" + item.type + "&ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID="
					+ URLEncoder.encode(item.sourceId) + "&Title=" + URLEncoder.encode(this.adapter.label)
					+ AppConfig.getCommonParams(activity);
			message = new StatusResult(HttpClient.request(activity, url, 0, false, false).optJSONObject("StatusInfo")).message;
		} catch (Exception e) {
			// Any failure in the request or in reading the reply shows the generic account error
			// instead of a server message.
			message = activity.getString(R.string.account_error);
		}
		// Posted to the UI thread because run executes on the worker thread that onClick started.
		activity.runOnUiThread(new MessageToast(activity, message));
	}
}
