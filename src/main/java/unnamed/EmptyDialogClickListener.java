/*
 * A dialog button handler that does nothing, so the click has no effect beyond the dialog's own
 * default behaviour.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.BaseActivity;

public final class EmptyDialogClickListener implements
		DialogInterface.OnClickListener {
	public EmptyDialogClickListener(BaseActivity activity) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
