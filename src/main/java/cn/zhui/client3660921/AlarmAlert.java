/*
 * Shows a dialog with the notice's new content that the back key cannot cancel; the two buttons
 * hand this activity and the notice to the open and dismiss listeners.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.AlarmDismissListener;
import unnamed.AlarmOpenListener;
import unnamed.UpdateNotice;

/** The pop-up of a new notice (extra UpdateNotice): open it on the start screen, or close. */
public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CheckNewService puts this extra there when it finds a newer notice.
		UpdateNotice notice = (UpdateNotice) getIntent().getSerializableExtra("UpdateNotice");
		new AlertDialog.Builder(this).setIcon(R.drawable.dialog_icon).setTitle(R.string.alarm_title)
				.setMessage(notice.newContent).setCancelable(false)
				.setPositiveButton(R.string.alarm_open, new AlarmOpenListener(this, notice))
				.setNegativeButton(R.string.alarm_close, new AlarmDismissListener(this)).show();
	}
}
