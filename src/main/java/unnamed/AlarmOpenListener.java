/*
 * Turns a button press on the alarm alert dialog into a launch of the main screen that carries the
 * alarm notice's data, then closes the alert screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3660921.AlarmAlert;
import cn.zhui.client3660921.main;

public final class AlarmOpenListener implements DialogInterface.OnClickListener 
{
	private AlarmAlert alarmAlert;
	private UpdateNotice alarmData;
	
	public AlarmOpenListener(AlarmAlert alertActivity, UpdateNotice alarmNotice)
	{
		alarmAlert = alertActivity;
		alarmData = alarmNotice;
	}

	public final void onClick(DialogInterface dialog, int which) 
	{
		Intent intent = new Intent(alarmAlert, main.class);
		// NEW_TASK lets the main screen start in its own task from the alert screen. The six
		// bundle values copy the notice's fields under fixed string keys.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		
		bundle.putInt("SCID", alarmData.scid);
		bundle.putInt("SoftID", alarmData.softId);
		bundle.putLong("NewLastID", alarmData.newLastId);
		bundle.putString("NewContent", alarmData.newContent);
		bundle.putInt("ZhuiType", alarmData.followType);
		bundle.putInt("ZhuiID", alarmData.followId);

		intent.putExtras(bundle);
		
		alarmAlert.startActivity(intent);
		// Finishing after startActivity removes the alert, so Back does not return to it.
		alarmAlert.finish();
	}
}
