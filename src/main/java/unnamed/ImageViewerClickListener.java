/*
 * Opens ImageViewerActivity for a feed row's thumbnail, passing the item's image URL as the
 * SourceID extra; the adapter's activity builds and starts the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.ImageViewerActivity;

final class ImageViewerClickListener implements View.OnClickListener {
	private FullListAdapter adapter;
	private FeedItem item;

	ImageViewerClickListener(FullListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", this.item.imageUrl);
		adapter.activity.startActivity(intent);
	}
}
