package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3660921.WeShopPayActivity;

public final class PayCancelClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public PayCancelClickListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Asks for confirmation. The negative button has no listener, so it only closes the
		// dialog.
		new AlertDialog.Builder(activity).setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(2131165385)
				.setPositiveButton(2131165221,
						new PayCancelConfirmListener(this))
				.setNegativeButton(2131165222, null).show();
	}
}
