/*
 * Closes a dialog when its view is clicked; the activity argument is not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3660921.MyCouponActivity;

public final class CouponCodeCancelListener implements View.OnClickListener {
	private Dialog dialog;

	public CouponCodeCancelListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Closes the given dialog and does nothing else.
		this.dialog.dismiss();
	}
}
