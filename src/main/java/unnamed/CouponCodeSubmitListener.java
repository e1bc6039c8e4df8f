/*
 * Click handler for the coupon-code dialog: it sends a non-empty entered code to the activity to
 * draw a coupon, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3660921.MyCouponActivity;

public final class CouponCodeSubmitListener implements View.OnClickListener {
	private MyCouponActivity activity;
	private EditText codeInput;
	private Dialog dialog;

	public CouponCodeSubmitListener(MyCouponActivity activity, EditText codeInput, Dialog dialog) {
		this.activity = activity;
		this.codeInput = codeInput;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Empty input skips the draw, but the dialog is still dismissed below.
		if (this.codeInput.getText().length() > 0
		&& !this.codeInput.getText().equals("")) {
			MyCouponActivity.drawCoupon(this.activity, this.codeInput.getText().toString());
		}

		this.dialog.dismiss();
	}
}
