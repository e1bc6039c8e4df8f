/*
 * Leaves the payment screen once the user confirms cancelling. It sets result 1 and starts
 * BaseActivity with an ActionItem of type 200003, buyok false and the order's toUID. Then it
 * finishes the payment activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.WeShopPayActivity;

final class PayCancelConfirmListener implements DialogInterface.OnClickListener {
	private PayCancelClickListener owner;

	PayCancelConfirmListener(PayCancelClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		owner.activity.setResult(1);

		Intent intent = new Intent(owner.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200003;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(owner.activity));
		intent.putExtra("ActionItem", actionItem);
		// The successful payment path uses the same request code 60234, and the buyok extra tells
		// the two apart.
		owner.activity.startActivityForResult(intent, 60234);

		owner.activity.finish();
	}
}
