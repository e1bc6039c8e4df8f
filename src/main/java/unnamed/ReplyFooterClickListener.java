/*
 * Click listener that passes the DetailPageUpdater's replyFooterAction, read at the moment of the
 * tap, to ActionLauncher with no extra argument.
 */
package unnamed;

import android.view.View;

/** Runs the post page's reply action. */
final class ReplyFooterClickListener implements View.OnClickListener {
	private DetailPageUpdater parent;

	ReplyFooterClickListener(DetailPageUpdater parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		ActionLauncher.launch(this.parent.activity, this.parent.data.replyFooterAction, null);
	}
}
