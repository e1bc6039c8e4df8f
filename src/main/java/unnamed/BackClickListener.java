/*
 * Handles a click on the back control of the HTML mode screen, reaching the activity through
 * host.holder, and picks one of three outcomes in order: ignore the click when a touch or drag
 * flag is set, step the web view back, or ask before leaving.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3660921.HtmlModeActivity;
import cn.zhui.client3660921.R;

/**
 * The web app's back button: the page before, or on the first page the question to leave. A click
 * that ends a touch on the button is the touch listener's, which has gone back, asked, or dragged.
 */
final class BackClickListener implements View.OnClickListener {
	final HtmlModeLoader host;

	BackClickListener(HtmlModeLoader host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		HtmlModeActivity activity = this.host.holder.activity;
		// Both flags are cleared here so that the next click is judged on its own; if they stayed
		// set, every later click would be ignored.
		if (HtmlModeActivity.isTouching(activity) || HtmlModeActivity.isMoved(activity)) {
			HtmlModeActivity.setTouching(activity, false);
			HtmlModeActivity.setMoved(activity, false);
		} else if (this.host.holder.activity.webView.canGoBack()) {
			this.host.holder.activity.webView.goBack();
		} else {
			// ExitMenuClickListener gets this listener so its OK button can reach the host; Cancel
			// has no listener and only closes the dialog.
			new AlertDialog.Builder(this.host.holder.activity).setIcon(R.drawable.icon).setTitle(R.string.tip)
					.setMessage(R.string.exitConfirm).setPositiveButton(R.string.dialogOK, new ExitMenuClickListener(this))
					.setNegativeButton(R.string.dialogCancel, null).show();
		}
	}
}
