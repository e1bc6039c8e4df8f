/*
 * Ties a web view's page loading to the content view's own history stacks, forward button and
 * reload thread. ApiClient.parseUrl first turns each URL into a UrlAction. That result decides
 * whether the web view loads the URL itself, the content reloads on a background thread, or an
 * action or action group opens instead. Page errors are posted to the view's handler, and SSL
 * errors cancel the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient
{
  private ActionHolder actions;
  final ContentShowView view;
  public ContentWebViewClient(ContentShowView contentShowView,
                              ActionHolder actionHolder)
  {
      super();
      this.view = contentShowView;
      this.actions = actionHolder;
  }

    // 证书错误时取消加载
  public final void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error)
  {
	  handler.cancel();
  }


    //页面加载出错时在主线程中提示
  public final void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl)
  {
	  // The description goes to PageErrorNotifier, which runs later on the handler's thread.
	  this.view.mHandler.post(new PageErrorNotifier(this, description));
  }


  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
      ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
  }

    public final void doUpdateVisitedHistory(WebView view, String url,
                                             boolean isReload) {
        // Only new navigation clears the forward history; reloads leave both stacks as they are.
        if (!isReload) {
            this.view.historyforward.clear();
            if (this.view.IsOrgURL)//判断是网页还是Jump页面
            {
                // A URL is skipped only when it both contains Jump.aspx? and starts with the
                // configured server URL; any other URL is pushed onto the back history.
                if ((url.indexOf("Jump.aspx?") < 0)
                        || (!url.startsWith(AppConfig.getServerUrl(view.getContext(), ""))))
                {
                    this.view.historyback.push(new HistoryEntry(url, false,
                            true));//记入后退历史
                }
            }
        }
    }

  public final void onPageFinished(WebView view, String url)
  {
    ApiClient.logDebug("ZhuiDebug", "onPageFinished");
    view.getSettings().setBlockNetworkImage(false);
    view.getSettings().setLoadsImagesAutomatically(true);
    // The forward button shows as disabled only when the forward stack has at most one entry and
    // the web view itself cannot go forward.
    if ((this.view.historyforward.size() <= 1) && (!this.view.webView.canGoForward()))
      this.view.forward.setImageResource(R.drawable.web_forward_disabled);
    else {
      this.view.forward.setImageResource(R.drawable.web_forward_enabled);
    }
    super.onPageFinished(view, url);
  }

    // URL加载前的处理
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        //解析URL
      UrlAction urlAction = ApiClient.parseUrl(this.view.context, url);
      // IsOrgURL is set before the page loads, so doUpdateVisitedHistory knows which kind of page
      // it is recording.
      this.view.IsOrgURL = urlAction.isDefault;

      if (urlAction.reload) {
          if (!urlAction.url.equals("")) {
              this.view.url = urlAction.url;
          }

          if (!urlAction.navId.equals("")) {
              this.view.NavID = urlAction.navId;
          }
          //重新加载内容
          this.view.CurrentPage = 1;
          new Thread(this.view.loadContent).start();
          this.view.mHandler.post(new ShowLoadingTask(this));
      }else if (urlAction.type == UrlActionType.ACTION) {
          // The value is parsed as an index into the action list; an index past the end is
          // ignored, and a value that is not a number throws NumberFormatException.
          if (this.actions.actions.size() > Integer.parseInt(urlAction.value)) {


              ActionItem action = (ActionItem) this.actions.actions.get(Integer
                      .parseInt(urlAction.value));
              //执行对应的Action
              ActionLauncher.launch(this.view.context, action, null);
          }
      } else {
          //是不是网页地址
          if (urlAction.isDefault) {
              // Returning false lets the web view load ordinary pages itself; every other path
              // returns true, so the web view skips the URL.
              super.shouldOverrideUrlLoading(view, url);
              return false;
          }

          if (urlAction.type == UrlActionType.ACTIONGROUP) {
              int groupId = Integer.parseInt(urlAction.value);
              ActionLauncher.openGroup(this.view.context, groupId);
          }
      }
      return true;
  }
}
