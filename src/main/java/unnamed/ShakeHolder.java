/*
 * Holder that ties the shake view to the image, title and summary views of the item it fetched.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.view.CShakeView;

/** The views showing the item a shake fetched. */
public final class ShakeHolder {
	public final CShakeView shakeView;
	public ImageView imageView;
	public TextView titleView;
	public TextView summaryView;

	public ShakeHolder(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	/** Tapping the item opens its first action. */
	public void bind() {
		// Each view gets its own listener bound to this holder. imageView and titleView must be
		// set before bind is called, or setOnClickListener throws a NullPointerException.
		this.titleView.setOnClickListener(new ShakeActionClickListener(this));
		this.imageView.setOnClickListener(new ShakeActionClickListener(this));
	}
}
