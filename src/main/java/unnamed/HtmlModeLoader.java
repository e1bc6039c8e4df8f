/*
 * Sets up the HTML-mode screen and loads its start page. It resets the pending URL, takes the
 * start URL from the activity's params, hands each toolbar view to the activity, and wires or
 * hides the controls depending on params.showToolbar. It then configures the WebView and its
 * listeners before loading the URL. Every listener gets this loader so it can reach the activity
 * through holder.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3660921.HtmlModeActivity;
import cn.zhui.client3660921.JavascriptInterface;
import cn.zhui.client3660921.R;

final class HtmlModeLoader implements Runnable {

	final HtmlModeHost holder;

	HtmlModeLoader(HtmlModeHost host) {
		this.holder = host;
	}

	public final void run() {
		// Starts from an empty pending URL and the configured start URL; the loadUrl call at the
		// end uses url.
		this.holder.activity.pendingUrl = "";
		this.holder.activity.url = this.holder.activity.params.startUrl;

		// The get calls below act on the views handed over here, so these bindings must come
		// first.
		HtmlModeActivity.bindToolbar(this.holder.activity,
				(LinearLayout) this.holder.activity
						.findViewById(R.id.htmlmode_toolbar));
		HtmlModeActivity.bindBackButton(this.holder.activity,
				(ImageView) this.holder.activity
						.findViewById(R.id.htmlmode_back));
		HtmlModeActivity.bindForwardButton(this.holder.activity,
				(ImageView) this.holder.activity
						.findViewById(R.id.htmlmode_forward));
		HtmlModeActivity.bindRefreshButton(this.holder.activity,
				(ImageView) this.holder.activity
						.findViewById(R.id.htmlmode_refresh));
		HtmlModeActivity.bindShareButton(this.holder.activity,
				(ImageView) this.holder.activity
						.findViewById(R.id.htmlmode_share));
		HtmlModeActivity.bindMenuButton(this.holder.activity,
				(ImageView) this.holder.activity
						.findViewById(R.id.htmlmode_menu));
		HtmlModeActivity.bindHomeButton(this.holder.activity,
				(ImageView) this.holder.activity
						.findViewById(R.id.htmlmode_home));

		// The toolbar starts hidden in both branches; only the individual buttons are wired or
		// hidden.
		HtmlModeActivity.getToolbar(this.holder.activity).setVisibility(
				View.GONE);
		if (this.holder.activity.params.showToolbar) {
			HtmlModeActivity.getHomeButton(this.holder.activity)
					.setOnClickListener(
							new HtmlModeHomeClickListener(HtmlModeLoader.this));
			HtmlModeActivity.getMenuButton(this.holder.activity)
					.setOnClickListener(
							new ToolbarClickListener(HtmlModeLoader.this));
			HtmlModeActivity.getShareButton(this.holder.activity)
					.setOnClickListener(
							new ShareClickListener(HtmlModeLoader.this));
			HtmlModeActivity.getBackButton(this.holder.activity)
					.setOnClickListener(
							new BackClickListener(HtmlModeLoader.this));
			// The back button gets both a click and a touch listener.
			HtmlModeActivity.getBackButton(this.holder.activity)
					.setOnTouchListener(
							new HtmlTouchListener(HtmlModeLoader.this));
			HtmlModeActivity.getMenuContainer(this.holder.activity)
					.setOnTouchListener(
							new HtmlMenuTouchListener(HtmlModeLoader.this));
		} else {
			// Without a toolbar the back button, menu container and footer are hidden and no
			// listeners are attached.
			HtmlModeActivity.getBackButton(this.holder.activity).setVisibility(
					View.GONE);
			HtmlModeActivity.getMenuContainer(this.holder.activity)
					.setVisibility(View.GONE);
			HtmlModeActivity.getFooter(this.holder.activity).setVisibility(
					View.GONE);
		}

		this.holder.activity.webView = (WebView) this.holder.activity
				.findViewById(R.id.webview);
		// JavaScript must be on for the page to call the Java object added below.
		this.holder.activity.webView.getSettings().setJavaScriptEnabled(true);
		this.holder.activity.webView.getSettings().setSaveFormData(false);
		this.holder.activity.webView.getSettings().setSavePassword(false);
		this.holder.activity.webView.getSettings().setSupportZoom(false);
		this.holder.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.holder.activity.webView.requestFocus(View.FOCUS_DOWN);
		this.holder.activity.webView.getSettings().setDatabaseEnabled(true);
		this.holder.activity.webView.getSettings().setDomStorageEnabled(true);
		this.holder.activity.webView.setWebChromeClient(new FileChooserChromeClient(HtmlModeLoader.this,
				new WebChromeClient()));
		this.holder.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(HtmlModeLoader.this));
		this.holder.activity.webView.setDownloadListener(new WebViewDownloadListener(HtmlModeLoader.this));

		this.holder.activity.webView.getSettings().setSupportMultipleWindows(
				false);
		this.holder.activity.webView.getSettings().setUseWideViewPort(true);
		this.holder.activity.webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NORMAL);
		this.holder.activity.webView.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);
		// Exposes a JavascriptInterface bound to the activity to page scripts under the given
		// name.
		this.holder.activity.webView.addJavascriptInterface(
				new JavascriptInterface(this.holder.activity), "zhuievent");

		// The client and the other listeners are set before loadUrl so they also see the first
		// load.
		this.holder.activity.webView.setWebViewClient(new WebViewClientListener(HtmlModeLoader.this));

		// Network images are blocked for this load; they appear only after this setting is turned
		// back off.
		this.holder.activity.webView.getSettings().setBlockNetworkImage(
				true);
		this.holder.activity.webView.loadUrl(this.holder.activity.url);
		ApiClient.logDebug("ZhuiDebug", this.holder.activity.url);
	}
}
