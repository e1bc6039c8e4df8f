/*
 * Controls the shop detail web page. Load errors are shown as a toast through the view's handler,
 * and any SSL error cancels the load. A finished page turns network images back on and syncs
 * cookies. Each link is routed to the page itself, to a matching installed app, to an action group
 * or to a home action.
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

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.view.WeShopAroundDetailView;

public final class ShopWebViewClient
        extends WebViewClient
{
    /**
     * Also read by the error task to reach the activity.
     */
    final WeShopAroundDetailView detailView;

    public ShopWebViewClient(WeShopAroundDetailView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        WeShopAroundDetailView.getUiHandler(this.detailView).post(new ShopWebErrorTask(this, description));
    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // Cancelling stops the load for any certificate error, so the page is not shown.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        // Turning the block off here lets network images load once the page has finished.
        view.getSettings().setBlockNetworkImage(false);
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        boolean handled = true;
        // The URL is parsed before the redirect check, so it is parsed even for redirects that
        // return early.
        UrlAction urlAction = ApiClient.parseUrl(WeShopAroundDetailView.getActivity(this.detailView), url);
        // Taobao ad redirects open in the Taobao app when it is installed
        if (url.startsWith("http://redirect.simba.taobao.com"))
        {
            // The intent is matched against installed activities; if the one package checked here
            // can handle it, the intent is pinned to that package and started, and the loop stops
            // at that match.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            for (ResolveInfo resolveInfo : WeShopAroundDetailView.getActivity(this.detailView).getPackageManager().queryIntentActivities(intent, 0))
            {
                if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao"))
                {
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                    WeShopAroundDetailView.getActivity(this.detailView).startActivity(intent);
                    break;
                }
            }
            // Returning false lets the web view load the redirect as well, whether or not an app
            // was started.
            return false;
        }
        if (urlAction.isDefault)
        {
            super.shouldOverrideUrlLoading(view, url);
            handled = false;
        }
        else if (urlAction.type == UrlActionType.ACTIONGROUP)
        {
            // The value is read as a group number, and a non-numeric value throws out of this
            // method.
            int groupId = Integer.parseInt(urlAction.value);
            ActionLauncher.openGroup(WeShopAroundDetailView.getActivity(this.detailView), groupId);
        }
        else if (urlAction.type == UrlActionType.ACTION && MyApplication.homeActions.size() > Integer.parseInt(urlAction.value))
        {
            // Action N of the home page, as the home's own links open it.
            ActionLauncher.launch(WeShopAroundDetailView.getActivity(this.detailView),
                    (ActionItem) MyApplication.homeActions.get(Integer.parseInt(urlAction.value)), null);
        }
        // Returns true for group links and in-range action links, and also for an action index
        // that is out of range, so such a link is neither loaded nor launched.
        return handled;
    }
}
