/*
 * Drives the main WebView: it logs page starts, turns a finished page into the visible screen, and
 * routes app-specific URLs to actions. ApiClient.parseUrl decides between launching an action by
 * index, opening a group, or letting the WebView load the URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.main;

public final class MainWebViewClient extends WebViewClient
{
    private main activity;

    public MainWebViewClient(main activity)
    {
        this.activity = activity;
    }

    public final void onPageStarted(WebView webView, String url, Bitmap favicon)
    {
        ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
    }

    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
    {
        // Refuse pages whose certificate cannot be verified
        handler.cancel();
    }

    public final void onPageFinished(WebView webView, String url)
    {
        ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(webView, url);

        // Image loading is enabled once the page has finished.
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);

        // The WebView takes the place of the main layout and toolbar, and the menu and navigation
        // layouts are shown alongside it.
        webView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.mainLayout).setVisibility(View.GONE);
        activity.findViewById(R.id.toolbar).setVisibility(View.GONE);
        activity.findViewById(R.id.menuLayout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.navLayout).setVisibility(View.VISIBLE);

        main.setContentLoaded(true);

        main.setLoading(activity, false);

        // Cookies are synced to storage after every finished page.
        CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
        cookieSyncManager.sync();
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        ApiClient.logDebug("ZhuiDebug", "shouldOverrideUrlLoading:" + url);
        UrlAction urlAction = ApiClient.parseUrl(activity, url);

        if(urlAction.type == UrlActionType.ACTION)
        {
            // The value must parse as an integer index into the loaded actions. An index past the
            // end launches nothing, but true is still returned, so that navigation is dropped.
            if(main.getData(activity).actions.size() > Integer.parseInt(urlAction.value))
            {
                ActionItem item = (ActionItem)main.getData(activity).actions.get(Integer.parseInt(urlAction.value));
                ActionLauncher.launch(activity, item, null);
            }
        }
        else if(urlAction.type == UrlActionType.ACTIONGROUP)
        {
            ActionLauncher.openGroup(activity, Integer.parseInt(urlAction.value));
        }
        else if (urlAction.isDefault)
        {
            super.shouldOverrideUrlLoading(webView, url);
            return false;
        }

        return true;
    }
}
