/*
 * Turns the preview panel's arrow during the slide-in, to 180 degrees when it starts and to 360
 * when it ends, which looks the same as 0.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

final class PreviewAnimationListener implements Animation.AnimationListener {
    private ImagePreviewClickListener previewListener;

    PreviewAnimationListener(ImagePreviewClickListener imagePreviewClickListener) {
        this.previewListener = imagePreviewClickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // setRotation exists only from API 11 (Honeycomb), so older devices skip turning the
        // arrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopMessageHistroyListView.getPreviewArrow(this.previewListener.adapter.owner).setRotation(180.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopMessageHistroyListView.getPreviewArrow(this.previewListener.adapter.owner).setRotation(360.0f);
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
