/*
 * Click handler for the add-to-cart button of WeShopDetailPageView. A click while the spec panel
 * is collapsed opens it and animates it with HeightAnimationTask; a click while it is open shows
 * the page's progress dialog and runs AddToCartRunnable on a worker thread.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * When the spec panel is hidden, this reveals it. Otherwise it starts add-to-cart on a new thread.
 */
public final class GoodsAddToCartClickListener implements View.OnClickListener {
	/**
	 * Package-visible; AddToCartRunnable is handed this listener rather than the page.
	 */
	final WeShopDetailPageView view;

	public GoodsAddToCartClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		// isCollapsed picks the branch, so the same button both opens the panel and adds to the
		// cart.
		if (WeShopDetailPageView.isCollapsed(this.view)) {
			// The panel is made visible before its height is read for the animation.
			WeShopDetailPageView.getExpandView(this.view).setVisibility(View.VISIBLE);
			// setRotation exists only from API 11, so on older devices the arrow stays unrotated.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getArrowView(this.view).setRotation(180.0F);
			}
			// The animation gets the panel's current height, forced non-negative, and 15.
			new HeightAnimationTask(this.view).execute(new Integer[] {
					Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(this.view).getHeight())),
					Integer.valueOf(15) });
		} else {
			// The dialog is shown before the thread starts. Every path in AddToCartRunnable
			// dismisses it.
			WeShopDetailPageView.getProgressDialog(this.view).show();
			new Thread(new AddToCartRunnable(this)).start();
		}
	}
}
