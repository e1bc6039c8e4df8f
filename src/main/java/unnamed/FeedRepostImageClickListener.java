/*
 * Opens ImageViewDialogActivity from the adapter's activity, passing the image URL of the post's
 * repost.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.ImageViewDialogActivity;

/**
 * Opens the repost's image in the image dialog screen.
 */
final class FeedRepostImageClickListener implements View.OnClickListener {
	private FullListAdapter adapter;
	private FeedItem item;

	FeedRepostImageClickListener(FullListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;

	}

	@Override
	public final void onClick(View view) {
		// The image URL travels under the "SourceID" extra, which the dialog screen reads.
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		// Needs a row whose extra and repost are both present: extra is null without an Extra
		// object, and repost is null without a Repost object.
		intent.putExtra("SourceID", this.item.extra.post.repost.imageUrl);
		adapter.activity.startActivity(intent);
	}
}
