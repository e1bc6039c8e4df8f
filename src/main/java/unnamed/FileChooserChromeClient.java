/*
 * Extends the app's chrome client so the WebView can pick files and show JavaScript alerts
 * natively. Each openFileChooser overload stores the page's upload callback in the activity and
 * launches a system chooser with request code 1. The picked file therefore comes back through the
 * activity's onActivityResult. onJsAlert replaces the browser alert with a non-cancelable dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3660921.HtmlModeActivity;
import cn.zhui.client3660921.MyWebChromeClient;
import cn.zhui.client3660921.R;

final class FileChooserChromeClient extends MyWebChromeClient {
	
	private HtmlModeLoader owner;
	
	FileChooserChromeClient(HtmlModeLoader owner, WebChromeClient client)
	{
		super(client);
		this.owner = owner;
	}
	
    @Override  
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {  
        HtmlModeActivity.setUploadCallback(this.owner.holder.activity, uploadMsg);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
        intent.addCategory(Intent.CATEGORY_OPENABLE);  
        intent.setType("image/*");  
        this.owner.holder.activity.startActivityForResult(Intent.createChooser(intent,this.owner.holder.activity.getString(R.string.fileChooser)), 1);
    }  
  
    @Override  
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {  
        HtmlModeActivity.setUploadCallback(this.owner.holder.activity, uploadMsg);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
        intent.addCategory(Intent.CATEGORY_OPENABLE);  
        intent.setType("image/*");  
        this.owner.holder.activity.startActivityForResult(Intent.createChooser(intent,this.owner.holder.activity.getString(R.string.fileChooser)), 1);
    }  
    
    @Override  
    public final void openFileChooser(ValueCallback uploadMsg) {  
    	if(HtmlModeActivity.getUploadCallback(this.owner.holder.activity) != null){
    		return;
    	} else {
	        HtmlModeActivity.setUploadCallback(this.owner.holder.activity, uploadMsg);
	        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
	        intent.addCategory(Intent.CATEGORY_OPENABLE);  
	        intent.setType("*/*");  
	        this.owner.holder.activity.startActivityForResult(Intent.createChooser(intent, this.owner.holder.activity.getString(R.string.chooseType)), 1);
    	}
    }  
    
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.holder.activity)
                .setTitle(R.string.tip)
                .setMessage(message)
                .setNegativeButton(R.string.buttonOK, new AlertDismissListener(FileChooserChromeClient.this));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // The JsResult is cancelled at once, so the page's script continues without waiting for
        // the dialog. Returning true tells the WebView the alert was handled, so it does not show
        // its own.
        result.cancel();
        return true;
    }
	
}
