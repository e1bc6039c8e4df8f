/*
 * Embeds a WebView that loads an action's page and passes a picked file back to the page's file
 * input. bind wires the view's page, chrome and download clients to this object, registers it for
 * activity results, and then loads the address. onActivityResult later answers the pending upload
 * callback held in mUploadMessage.
 */
package cn.zhui.client3660921.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.Stack;

import cn.zhui.client3660921.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AppConfig;
import unnamed.InnerWebDownloadListener;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebViewClient;

/**
 * The embedded browser: shows the web page of a web action inside the app. App links open
 * features, other links load in place; a page's file input gets the file picked for request code 1.
 */
public class InnerWebView extends LinearLayout implements ActivityResultListener {
	public BaseActivity context;
	public Handler mHandler = new Handler();
	public Stack historyback = new Stack();
	public String OrgTitle = "";
	public ValueCallback mUploadMessage;
	public WebView webView;

	public InnerWebView(Context context) {
		super(context);
	}

	/**
	 * Must run once before anything else, since webView and context are only set here. The result
	 * listener is registered before the page loads, so a file request made by the page can be
	 * answered. An address starting with "http" (which covers "https" too) loads as is. Any other
	 * address is appended to AppConfig.getServerUrl(activity, ""), so "/news" becomes that server
	 * address followed by "/news".
	 */
	public void bind(BaseActivity activity, ActionItem item) {
		this.context = activity;
		this.webView = new WebView(activity);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new InnerWebViewClient(this));
		this.webView.setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		this.webView.setDownloadListener(new InnerWebDownloadListener(this));
		addView(this.webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.addActivityResultListener(this);
		this.webView.loadUrl(item.url.startsWith("http") ? item.url : AppConfig.getServerUrl(activity, "") + item.url);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with a callback still pending is handled; results for other codes
		// are left to other listeners.
		if (requestCode == 1 && this.mUploadMessage != null) {
			// A cancelled pick or a missing Intent hands null to the callback, otherwise the
			// picked Uri. Clearing the callback afterwards means one pick answers it only once.
			this.mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
			this.mUploadMessage = null;
		}
	}
}
