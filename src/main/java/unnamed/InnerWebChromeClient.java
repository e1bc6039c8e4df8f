/*
 * WebChromeClient for InnerWebView that handles file uploads, JavaScript alerts and geolocation
 * prompts from pages. Each file chooser overload stores the page's upload callback in the web
 * view's mUploadMessage and starts a chooser with request code 1, so the result can later be
 * handed back through that callback. Alerts and geolocation prompts are shown as dialogs on
 * MyApplication.currentContext rather than on the web view's own context.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.MyWebChromeClient;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient {
	private InnerWebView webView;

	public InnerWebChromeClient(InnerWebView webView, WebChromeClient client) {
		super(client);
		this.webView = webView;
	}

	//扩展浏览器上传文件
	@Override
	@TargetApi(7)
	public void openFileChooser(ValueCallback uploadMsg, String acceptType,
			String capture) {
		// The two- and three-argument forms replace any pending callback and accept only images;
		// the one-argument form below accepts any type and does nothing while a callback is
		// pending.
		webView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// Request code 1 identifies this chooser when the activity's onActivityResult is called.
		webView.context.startActivityForResult(
				Intent.createChooser(intent,
						webView.context.getString(R.string.text_inner_choose_file)),
				1);
	}

	@Override
	@TargetApi(7)
	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		webView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		webView.context.startActivityForResult(
				Intent.createChooser(intent,
						webView.context.getString(R.string.text_inner_choose_file)),
				1);
	}

	@Override
	public void openFileChooser(ValueCallback uploadMsg) {
		// A pending callback blocks a new chooser, so mUploadMessage has to be cleared after a
		// result is delivered or later uploads through this form never open.
		if (webView.mUploadMessage == null) {
			webView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			webView.context.startActivityForResult(
					Intent.createChooser(intent,
							webView.context.getString(R.string.text_inner_choose_upload)),
					1);
		}
	}

    //Alert对话框
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		new AlertDialog.Builder(MyApplication.currentContext)
				.setTitle(R.string.text_inner_alert)
				.setMessage(message)
				.setNegativeButton(R.string.text_inner_positive,
						new AlertDismissListener(this)).setCancelable(true)
				.create().show();
		// The JavaScript result is cancelled at once, so the page continues without waiting for
		// the dialog; returning true tells WebView the alert was handled here.
		result.cancel();
		return true;
	}

    //定位
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		new AlertDialog.Builder(MyApplication.currentContext)
				.setTitle(R.string.text_inner_alert)
				.setMessage(origin)
				.setPositiveButton(R.string.text_inner_confirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Grants access to this origin without retaining the decision, so
								// the prompt can appear again on a later request.
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(R.string.text_inner_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						})
				.setCancelable(false)
				.create().show();
		// The superclass handling runs right after the dialog is shown, before the user answers
		// it.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
