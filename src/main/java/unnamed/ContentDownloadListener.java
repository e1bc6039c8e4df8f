package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.view.ContentShowView;

public final class ContentDownloadListener
  implements DownloadListener
{
  private ContentShowView view;

  public ContentDownloadListener(ContentShowView view)
  {
    this.view = view;
  }

  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // Nothing is downloaded here. The dialog is built on the app's current activity and passes the
    // URL on only if the user confirms.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672).setTitle(2131165224).setMessage(this.view.context.getString(2131165373)).setPositiveButton(2131165221, new DownloadConfirmClickListener(this, url)).setNegativeButton(2131165222, new DownloadCancelClickListener( this)).show();
  }
}
