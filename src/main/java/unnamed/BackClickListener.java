package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3660921.R;

/** The web app's back button: the page before, or on the first page the question to leave. */
final class BackClickListener implements View.OnClickListener {
	final HtmlModeLoader host;

	BackClickListener(HtmlModeLoader host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (this.host.holder.activity.webView.canGoBack()) {
			this.host.holder.activity.webView.goBack();
		} else {
			new AlertDialog.Builder(this.host.holder.activity).setIcon(R.drawable.icon).setTitle(R.string.tip)
					.setMessage(R.string.exitConfirm).setPositiveButton(R.string.dialogOK, new ExitMenuClickListener(this))
					.setNegativeButton(R.string.dialogCancel, null).show();
		}
	}
}
