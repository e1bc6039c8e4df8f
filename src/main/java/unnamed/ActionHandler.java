/*
 * Fetches a page on a background thread, then, back on the UI thread, either adds its content to a
 * container as HTML-rendered text or shows the server's message in a dialog. handle only hands its
 * arguments to a PageTask. The request's JSON flows from doInBackground into onPostExecute, where
 * a null result stands for any failure.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.LayoutRelative;

/**
 * Shows the page at a server address in a container: its content as text once it has loaded, or
 * the server's message when it could not be had.
 */
public final class ActionHandler {

	/**
	 * Loads url in the background (trying it retries more times) and shows its "Content" in the
	 * container with the given layout, or filling it when null. The url already carries the source,
	 * city and language it was built with.
	 */
	public void handle(Activity activity, String url, String sourceKey, LayoutRelative container, String cityId,
			String language, RelativeLayout.LayoutParams params, int retries) {
		new PageTask(activity, url, container, params, retries).execute();
	}

	private static final class PageTask extends AsyncTask {
		private Activity activity;
		private String url;
		private LayoutRelative container;
		private RelativeLayout.LayoutParams params;
		private int retries;

		PageTask(Activity activity, String url, LayoutRelative container, RelativeLayout.LayoutParams params,
				int retries) {
			this.activity = activity;
			this.url = url;
			this.container = container;
			this.params = params;
			this.retries = retries;
		}

		@Override
		protected Object doInBackground(Object[] args) {
			try {
				return HttpClient.request(this.activity, this.url, this.retries, false, false);
			} catch (Exception e) {
				// Any exception is logged and turned into null, which onPostExecute shows as the
				// default error message.
				ApiClient.logDebug("ZhuiDebug", this.url + ": " + e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			JSONObject json = (JSONObject) result;
			// No JSON means no status, so status stays null. A status that is not a success shows
			// its own message and actions.
			StatusResult status = json == null ? null : new StatusResult(json.optJSONObject("StatusInfo"));
			if (status == null || !status.success) {
				ActionLauncher.showStatusMessage(this.activity, status == null
						? this.activity.getString(R.string.StatusMessageDefaultError) : status.message, status);
				return;
			}
			TextView content = new TextView(this.activity);
			content.setText(Html.fromHtml(json.optString("Content")));
			// The text gets 10 dp of padding on the left and right, converted to pixels for the
			// device's density.
			content.setPadding(DensityUtil.dip2px(this.activity, 10), 0, DensityUtil.dip2px(this.activity, 10), 0);
			// Without layout params from the caller, the text fills the container's width and
			// wraps its height.
			this.container.addView(content, this.params == null ? new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT) : this.params);
		}
	}
}
