/*
 * Holds the adapter, the comment and the row position for DeleteCommentRunnable, and on click
 * starts that runnable on a new thread.
 */
package unnamed;

import android.view.View;

/** Deletes the row's comment off the UI thread; the row fades out once the server has removed it. */
final class CommentDeleteListener implements View.OnClickListener {
	final GoodsCommentAdapter adapter;
	final CommentItem item;
	/**
	 * Fixed when the listener is created, so it is the row index at the time the row was bound.
	 */
	final int position;

	CommentDeleteListener(GoodsCommentAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		new Thread(new DeleteCommentRunnable(this)).start();
	}
}
