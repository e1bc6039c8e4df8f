/*
 * Wraps another chrome client: progress and title pass straight through to it, and every
 * file-chooser request ends in the three-argument form, whichever overload the web view calls.
 */
package cn.zhui.client3660921;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A web view's chrome client that takes the page's file inputs (openFileChooser, overridden by the
 * screens that offer a chooser) and hands the page's progress and title on to the client it wraps.
 */
public class MyWebChromeClient extends WebChromeClient {
	/**
	 * The client the progress and title calls go to; they call it without a null check, so it must
	 * be given.
	 */
	protected WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	/** No chooser here: the page gets no file. */
	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
		// Answering null ends the page's request with no file chosen instead of leaving it
		// waiting.
		uploadMsg.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		// The shorter overloads fill the missing arguments with empty strings and reuse the
		// three-argument form, so a subclass need only override that one.
		openFileChooser(uploadMsg, acceptType, "");
	}

	public void openFileChooser(ValueCallback uploadMsg) {
		openFileChooser(uploadMsg, "", "");
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		this.client.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		this.client.onReceivedTitle(view, title);
	}
}
