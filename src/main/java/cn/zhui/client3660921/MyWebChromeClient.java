package cn.zhui.client3660921;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A page's chrome client that also tells the client it wraps, when given, how far the page has
 * loaded.
 */
public class MyWebChromeClient extends WebChromeClient {
	private WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (this.client != null) {
			this.client.onProgressChanged(view, progress);
		}
	}
}
