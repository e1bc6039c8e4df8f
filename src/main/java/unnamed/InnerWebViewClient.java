/*
 * WebViewClient for InnerWebView that posts load errors and page completion to the view's handler,
 * records visited URLs on its historyback stack, and routes link clicks. Each link is parsed into
 * a UrlAction: default actions load in the WebView, ACTIONGROUP actions open a group by index, and
 * one redirect host is handed to a matching installed app. Network images are unblocked once a
 * page finishes loading.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3660921.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView webView;

	public InnerWebViewClient(InnerWebView webView) {
		this.webView = webView;
	}

    //错误页面显示
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The description is posted so ReceivedErrorTask runs on the handler's thread, not inside
		// the WebView callback.
		webView.mHandler.post(new ReceivedErrorTask(this, description));
	}

	@TargetApi(8)
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling stops the load of any page whose certificate check fails; nothing is shown to
		// the user here.
		handler.cancel();
	}

    //访问历史访问
	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		//本站的Jump.aspx跳转页不记入历史
		if (url.indexOf("Jump.aspx?") < 0
				|| !url.startsWith(AppConfig.getServerUrl(view.getContext(), ""))) {
			// Each pushed entry carries the flags false and true; isReload is not checked, so a
			// reload pushes the same URL again.
			webView.historyback.push(new HistoryEntry(url, false, true));
		}
	}

    //显示网页图片处理
	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = view.getTitle();
		// A null title is stored as an empty string, so later readers of OrgTitle get a non-null
		// value.
		if (webView.OrgTitle == null) webView.OrgTitle = "";
		webView.mHandler.post(new PageFinishedTask(this));
		// Cookies are synced to storage after every finished page.
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = true;
		//解析url
		UrlAction urlAction = ApiClient.parseUrl(webView.context, url);
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			List<ResolveInfo> resInfos = webView.context.getPackageManager()
					.queryIntentActivities(intent, 0);
			for (ResolveInfo info : resInfos) {
				if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(info.activityInfo.packageName);
					webView.context.startActivity(intent);
					break;
				}
			}
			// Returning false lets the WebView load the redirect URL as well, whether or not a
			// matching app was found and started.
			return false;
		}
		// Default actions return false so the WebView loads the URL itself; every other action
		// returns true, which cancels the WebView load.
		if (urlAction.isDefault) {
			result = false;
			super.shouldOverrideUrlLoading(view, url);
		}
		else if (urlAction.type == UrlActionType.ACTIONGROUP) {
			// urlAction.value must be a decimal integer, or this throws NumberFormatException.
			int index = Integer.parseInt(urlAction.value);
			ActionLauncher.openGroup(webView.context, index);
		}
		return result;
	}
}
