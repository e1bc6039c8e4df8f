/*
 * Relays page script calls to the UI thread. openAction stores the index and posts this object,
 * whose run passes the index to HtmlModeActivity.openAction.
 */
package cn.zhui.client3660921;

/**
 * The "zhuievent" bridge of the web app: a page calls zhuievent.openAction(N) to run action N of
 * the web app.
 */
public class JavascriptInterface implements Runnable {
	private HtmlModeActivity activity;
	private int index;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@android.webkit.JavascriptInterface
	public void openAction(int index) {
		this.index = index;
		this.activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		HtmlModeActivity.openAction(this.activity, this.index);
	}
}
