/*
 * Runs on the payment activity's handler after a confirmed payment. It dismisses the check dialog,
 * sets result 1 and finishes the activity. It then starts BaseActivity with buyok true, the toUID
 * and the chosen payType.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.WeShopPayActivity;

final class PayCheckSuccessTask implements Runnable {
	private PayCheckTask owner;

	PayCheckSuccessTask(PayCheckTask payCheckTask) {
		this.owner = payCheckTask;
	}

	@Override
	public final void run() {
		owner.dialog.dismiss();

		owner.owner.activity.setResult(1);
		owner.owner.activity.finish();

		Intent intent = new Intent(
				owner.owner.activity.getBaseContext(),
				BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200003;
		intent.putExtra("buyok", true);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(owner.owner.activity));
		intent.putExtra("ActionItem", actionItem);
		// Only this path adds ResultCode; the cancel path sends no payType.
		intent.putExtra("ResultCode", owner.owner.payType);
		owner.owner.activity.startActivityForResult(intent, 60234);
	}
}
