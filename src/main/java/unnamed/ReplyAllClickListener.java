/*
 * Click listener that passes the DetailPageUpdater's replyAllAction, read at the moment of the
 * tap, to ActionLauncher with no extra argument.
 */
package unnamed;

import android.view.View;

/** Runs the post page's reply-all action. */
final class ReplyAllClickListener implements View.OnClickListener {
	private DetailPageUpdater parent;

	ReplyAllClickListener(DetailPageUpdater parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		ActionLauncher.launch(this.parent.activity, this.parent.data.replyAllAction, null);
	}
}
