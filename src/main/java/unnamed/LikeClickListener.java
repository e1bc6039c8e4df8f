/*
 * Each tap starts a new thread running LikeTask with this listener, whose fields give the task the
 * adapter, the comment and its row position.
 */
package unnamed;

import android.view.View;

/** Flags the row's comment off the UI thread; the row fades out once the server has taken it. */
final class LikeClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentItem comment;
	final int position;

	LikeClickListener(CommentAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Nothing here stops repeated taps: each one starts another thread.
		new Thread(new LikeTask(this)).start();
	}
}
