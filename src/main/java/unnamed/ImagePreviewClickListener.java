/*
 * Opens the image preview panel for a message's image. It finds the preview item whose id matches
 * the message's imageId, sizes and loads the preview image, fills in the name and time, and slides
 * the panel in from above the screen. The slide's animation listener turns the arrow, and the
 * close button gets a listener that slides the panel back up. Both listeners reach the owner view
 * through this listener's adapter field.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

import java.util.Iterator;

final class ImagePreviewClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    private MessageItem item;

    ImagePreviewClickListener(MessageAdapter messageAdapter, MessageItem item) {
        this.adapter = messageAdapter;
        this.item = item;
    }

	@Override
	public void onClick(View v) {
        // If there is no preview list, or no item matches the imageId, the tap does nothing.
        if (WeShopMessageHistroyListView.getPreviewItems(this.adapter.owner) != null) {
            Iterator it = WeShopMessageHistroyListView.getPreviewItems(this.adapter.owner).iterator();
            while (it.hasNext()) {
                PreviewItem previewItem = (PreviewItem) it.next();
                if (previewItem.id == this.item.imageId) {
                    // This is the side of a square, e.g. a 1080-pixel-wide screen gives 1080*3/5 =
                    // 648 pixels, and integer division drops any fraction.
                    int size = (this.adapter.activity.screenWidth * 3) / 5;
                    WeShopMessageHistroyListView.getPreviewImage(this.adapter.owner).getLayoutParams().width = size;
                    WeShopMessageHistroyListView.getPreviewImage(this.adapter.owner).getLayoutParams().height = size;
                    WeShopMessageHistroyListView.getPreviewImage(this.adapter.owner).setScaleType(ImageView.ScaleType.FIT_XY);
                    this.adapter.activity.imageLoader.loadImage(this.adapter.activity, ApiClient.buildImageUrl(this.adapter.activity, previewItem.imageUrl, size, size),
                            WeShopMessageHistroyListView.getPreviewImage(this.adapter.owner), this.adapter.activity.defaultImage, size, size, null, 0);
                    WeShopMessageHistroyListView.getPreviewTitle(this.adapter.owner).setText(previewItem.name);
                    WeShopMessageHistroyListView.getPreviewTime(this.adapter.owner).setText(previewItem.time.format());
                    WeShopMessageHistroyListView.getPreviewPanel(this.adapter.owner).setVisibility(View.VISIBLE);
                    // Y moves from minus the screen height to 0, so the panel enters from the top
                    // and ends at its laid-out place.
                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, (float) (this.adapter.activity.screenHeight * -1), 0.0f);
                    animation.setAnimationListener(new PreviewAnimationListener(this));
                    animation.setDuration(500);
                    WeShopMessageHistroyListView.getPreviewPanel(this.adapter.owner).startAnimation(animation);
                    WeShopMessageHistroyListView.getPreviewCloseButton(this.adapter.owner).setOnClickListener(new PreviewCloseListener(this));
                    // The loop stops at the first match, so later items with the same id are not
                    // used.
                    return;
                }
            }
        }
	}
}
