/*
 * Decides which links the web app's WebView loads itself. Mail, map and phone links go to other
 * apps, parsed app links run actions or open groups, and the rest depend on the parser's default
 * flag. Network images are held back until a page has finished loading.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3660921.HtmlModeActivity;

/**
 * The web app's links: "action:N" runs action N of the web app, "actionitems:N" opens home group N,
 * mail, map and phone links go to their apps, and other pages load in place, their images once the
 * page is laid out.
 */
final class WebViewClientListener extends WebViewClient {
	private HtmlModeLoader host;

	WebViewClientListener(HtmlModeLoader host) {
		this.host = host;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		HtmlModeActivity activity = this.host.holder.activity;
		if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
		UrlAction link = ApiClient.parseUrl(activity, url);
		if (link.type == UrlActionType.ACTION) {
			// value must be an integer string; Integer.parseInt throws NumberFormatException
			// otherwise, for both link kinds.
			HtmlModeActivity.openAction(activity, Integer.parseInt(link.value));
			return true;
		}
		if (link.type == UrlActionType.ACTIONGROUP) {
			ActionLauncher.openGroup(activity, Integer.parseInt(link.value));
			return true;
		}
		// Returning true stops the WebView from loading the link, so only a default link loads in
		// place; other links are consumed with no action.
		return !link.isDefault;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		view.getSettings().setBlockNetworkImage(true);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		super.onPageFinished(view, url);
	}
}
