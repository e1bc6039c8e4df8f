/*
 * Progress dialog that shows the app's loading text.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.zhui.client3660921.R;

/**
 * The "loading" dialog shown while an action's data is fetched.
 */
public final class LoadingDialog extends ProgressDialog {
	/**
	 * The constructor is private, so every dialog comes from create and always carries the
	 * message.
	 */
	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		return dialog;
	}
}
