/*
 * Opens ImageViewDialogActivity from the adapter's activity, passing the row's post image URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.ImageViewDialogActivity;

/**
 * Opens the post's own image in the image dialog screen.
 */
final class FeedImageClickListener implements View.OnClickListener {
	private FullListAdapter adapter;
	private FeedItem item;

	FeedImageClickListener(FullListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// The URL is the post image URL, sent under the "SourceID" extra.
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		// Requires a row with an Extra object, because extra is null without one; post itself is
		// always built.
		intent.putExtra("SourceID", this.item.extra.post.imageUrl);
		adapter.activity.startActivity(intent);
	}
}
