package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.MyApplication;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	private HtmlModeHomeClickListener parent;

	ExitDialogClickListener(HtmlModeHomeClickListener param) {
		this.parent = param;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.parent.host.holder.activity.setResult(-1);
		MyApplication.instance.exitApp();
		System.exit(0);
	}
}
