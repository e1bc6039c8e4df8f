/*
 * Handles the positive button of the exit prompt. It marks the web activity's result as RESULT_OK,
 * asks the application to exit, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3660921.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	private HtmlTouchListener parent;
	
	ExitConfirmListener(HtmlTouchListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        this.parent.owner.holder.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        // System.exit(0) ends the whole process after exitApp returns.
        System.exit(0);		
	}
}
