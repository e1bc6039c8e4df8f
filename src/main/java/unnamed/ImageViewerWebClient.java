/*
 * Web client for the image viewer that shows a toast on load errors and otherwise keeps
 * WebViewClient's behaviour.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3660921.ImageViewerActivity;
import cn.zhui.client3660921.R;

public final class ImageViewerWebClient extends WebViewClient 
{
	private ImageViewerActivity activity;
	
	public ImageViewerWebClient(ImageViewerActivity viewerActivity)
	{
		super();
		this.activity = viewerActivity;
	}
	
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The toast joins the localized error label and the WebView's description with a colon,
        // and uses the long duration.
        Toast.makeText(this.activity, this.activity.getString(R.string.webError) + ": " + description, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
