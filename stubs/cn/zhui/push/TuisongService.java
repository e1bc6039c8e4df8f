package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push service of the outside push SDK (background notices by socket, used when the
 * build's NOTIFICATION_SERVICE is "socket"). It can be started and stopped and receives nothing.
 */
public class TuisongService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
