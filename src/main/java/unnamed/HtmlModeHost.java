/*
 * Wraps the web-app activity as a Runnable so its setup can be posted. Each run builds a new
 * HtmlModeLoader, which reaches the activity through this holder.
 */
package unnamed;

import cn.zhui.client3660921.HtmlModeActivity;

/** Sets up the web app's screen: its buttons, its web view and the start page. */
public final class HtmlModeHost implements Runnable {
	public final HtmlModeActivity activity;

	public HtmlModeHost(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new HtmlModeLoader(this).run();
	}
}
