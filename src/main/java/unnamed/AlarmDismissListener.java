/*
 * Closes the alarm alert screen when the dialog button this listener is attached to is pressed,
 * without opening anything else.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener
{
    private AlarmAlert alert;
    
    public AlarmDismissListener(AlarmAlert alarmAlert)
    {
        alert = alarmAlert;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        alert.finish();
    }
}
