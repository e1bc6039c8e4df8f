/*
 * Replaces a page's JavaScript alert with a native dialog built on the application's current
 * context. The dialog shows the script's message under a tip title, with a single cancel button
 * handled by AlertDismissListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.MyWebChromeClient;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient {

    public AlertWebChromeClient(WeShopAroundDetailView weShopAroundDetailView , WebChromeClient client) {
        super(client);
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult result){
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentContext).setTitle(R.string.tip).setMessage(message).setNegativeButton(R.string.cancel, new AlertDismissListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // The JsResult is cancelled at once and true is returned, so the script does not wait on
        // the dialog.
        result.cancel();
        return true;
    }

}
