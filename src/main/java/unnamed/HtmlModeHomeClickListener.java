/*
 * Shows an exit confirmation dialog for the web-app screen's home button. Confirm hands this
 * listener to ExitDialogClickListener, which can reach the activity through host; cancel only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3660921.R;

/** The web app's home button: asks whether to leave the app. */
final class HtmlModeHomeClickListener implements View.OnClickListener {
	/**
	 * The loader whose holder supplies the activity that the dialog is built in.
	 */
	final HtmlModeLoader host;

	HtmlModeHomeClickListener(HtmlModeLoader host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(this.host.holder.activity).setIcon(R.drawable.icon).setTitle(R.string.tip)
				.setMessage(R.string.exitConfirm).setPositiveButton(R.string.dialogOK, new ExitDialogClickListener(this))
				.setNegativeButton(R.string.dialogCancel, null).show();
	}
}
