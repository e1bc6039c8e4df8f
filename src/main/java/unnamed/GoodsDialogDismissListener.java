/*
 * A dialog button listener whose only effect is closing the dialog it belongs to, whichever button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Only dismisses the dialog. The constructor argument is accepted but not kept.
 */
public final class GoodsDialogDismissListener implements
		DialogInterface.OnClickListener {
	public GoodsDialogDismissListener(WeShopDetailPageView view) {
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
