/*
 * Slides the preview panel up by one screen height over 500 ms and then hides it.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

final class PreviewCloseListener implements View.OnClickListener {
    private ImagePreviewClickListener previewListener;

    PreviewCloseListener(ImagePreviewClickListener imagePreviewClickListener) {
        this.previewListener = imagePreviewClickListener;
    }

	@Override
	public void onClick(View v) {
        // An end Y of minus the screen height moves the panel fully off the top, the reverse of
        // the slide-in in ImagePreviewClickListener.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (this.previewListener.adapter.activity.screenHeight * -1));
        animation.setDuration(500);
        WeShopMessageHistroyListView.getPreviewPanel(this.previewListener.adapter.owner).startAnimation(animation);
        WeShopMessageHistroyListView.getPreviewPanel(this.previewListener.adapter.owner).setVisibility(View.GONE);
	}
}
