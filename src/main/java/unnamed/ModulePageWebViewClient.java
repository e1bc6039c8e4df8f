/*
 * Controls navigation and page events for the module page's web view. When a page finishes, it
 * turns image loading back on, shows the web view, clears the view's loading flag and syncs
 * cookies. Links starting with mailto:, geo: or tel: go to other apps. Other links are parsed by
 * ApiClient and either loaded normally or opened as an action group.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3660921.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
    private ModulePageView view;

    public ModulePageWebViewClient(ModulePageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        ApiClient.logDebug("AppDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load, so a page with a certificate error is never shown.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        ApiClient.logDebug("AppDebug", "onPageFinished");
        super.onPageFinished(webView, url);
        // Lifts any network image blocking, so blocked images load once the page has finished.
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(view, false);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // true tells the WebView that this code handled the URL and it must not load it. The value
        // turns false only for default URLs, so other non-default action types are dropped without
        // any action.
        boolean handled = true;
        if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("tel:"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ModulePageView.getActivity(view).startActivity(intent);
        } else {
            UrlAction urlAction = ApiClient.parseUrl(ModulePageView.getActivity(view), url);
            if (urlAction.isDefault) {
                super.shouldOverrideUrlLoading(webView, url);
                handled = false;
            } else if (urlAction.type == UrlActionType.ACTIONGROUP) {
                // The value must be an integer string or parseInt throws. For example, value "12"
                // opens home group 12.
                int groupId = Integer.parseInt(urlAction.value);
                ActionLauncher.openGroup(ModulePageView.getActivity(view), groupId);
            }
        }
        return handled;
    }

}
