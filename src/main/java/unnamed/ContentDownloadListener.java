/*
 * Answers a web view's download request by asking the user first: a confirm dialog opens on the
 * current activity, and its confirm button receives the URL.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ContentShowView;

public final class ContentDownloadListener
  implements DownloadListener
{
  private ContentShowView view;

  public ContentDownloadListener(ContentShowView view)
  {
    this.view = view;
  }

  /**
   * The user agent, content disposition, MIME type and length are ignored here; only the URL is
   * passed on.
   */
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(this.view.context.getString(R.string.download_confirm_message)).setPositiveButton(R.string.dialog_confirm, new DownloadConfirmClickListener(this, url)).setNegativeButton(R.string.dialog_cancel, new DownloadCancelClickListener( this)).show();
  }
}
