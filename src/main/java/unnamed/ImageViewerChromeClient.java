/*
 * Forwards the WebView's page-load progress to the viewer activity's window progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3660921.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient
{
	private ImageViewerActivity activity;
	
	public ImageViewerChromeClient(ImageViewerActivity viewerActivity)
	{
		super();
		this.activity = viewerActivity;
	}
	
    @Override
    public final void onProgressChanged(WebView view, int progress) {
    	// WebView reports 0 to 100 while Activity.setProgress takes 0 to 10000, so 50 becomes
    	// 5000.
    	this.activity.setProgress(progress * 100);
    }
}
