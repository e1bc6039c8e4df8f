/*
 * The service is its own Runnable on a main-thread handler. Each tick starts a worker thread for
 * the network check and schedules the next tick, so a slow check never delays the timer. The
 * running flag keeps repeated starts from adding a second chain of ticks. onDestroy removes the
 * pending tick and clears the flag.
 */
package cn.zhui.client3660921;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import java.util.Calendar;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.UpdateNotice;

/**
 * Background notices by polling: while started it asks the server for a notice newer than the last
 * one seen, at once and then every "interval" minutes, but only between the hours "starttime" and
 * "endtime" (both included; a start after the end spans midnight). A new notice is remembered
 * (NewLastID) and shown by AlarmAlert, with a vibration when "vibrate" is on.
 */
public class CheckNewService extends Service implements Runnable {
	/**
	 * Defaults are strings because the preferences store these values as text and they are parsed
	 * on each use: 30 minutes, hours 0 to 23.
	 */
	public static final String DEFAULT_INTERVAL = "30";
	public static final String DEFAULT_START = "0";
	public static final String DEFAULT_END = "23";
	private Handler handler;
	private boolean running;

	@Override
	public void onCreate() {
		super.onCreate();
		this.handler = new Handler();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!this.running) {
			this.running = true;
			this.handler.post(this);
		}
		// Sticky: the system may restart a killed service with a null intent, which this method
		// never reads.
		return START_STICKY;
	}

	/** One tick: a check on its own thread, and the next tick after the interval. */
	@Override
	public void run() {
		SharedPreferences prefs = prefs();
		new Thread(new Runnable() {
			public void run() {
				check();
			}
		}).start();
		// Minutes to milliseconds: the default 30 gives 1,800,000 ms.
		this.handler.postDelayed(this, Long.parseLong(prefs.getString("interval", DEFAULT_INTERVAL)) * 60000);
	}

	private SharedPreferences prefs() {
		// The file the default shared preferences use: package name plus "_preferences".
		return getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
	}

	/** Whether the hour is within the window from start to end. */
	static boolean inWindow(int hour, int start, int end) {
		// With start 22 and end 6 the window spans midnight, so hours 23 and 3 pass and 12 fails.
		// With start 8 and end 20, hours 8 through 20 pass.
		return start <= end ? hour >= start && hour <= end : hour >= start || hour <= end;
	}

	void check() {
		SharedPreferences prefs = prefs();
		if (!inWindow(Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
				Integer.parseInt(prefs.getString("starttime", DEFAULT_START)),
				Integer.parseInt(prefs.getString("endtime", DEFAULT_END)))) {
			// Outside the window no request is made; the next tick tries again.
			return;
		}
		try {
			long lastId = prefs.getLong("NewLastID", 0);
			// LastID tells the server the newest notice already seen, 0 before any.
			String url = AppConfig.getServerUrl(this, "") + "/utility/CheckNew." + AppConfig.pageExtension
					+ "?LastID=" + lastId + AppConfig.getCommonParams(this);
			UpdateNotice notice = new UpdateNotice(HttpClient.request(this, url, 0, false, false));
			// Only a successful reply with a larger id counts, so the same notice never alerts
			// twice.
			if (!notice.status.success || notice.newLastId <= lastId) {
				return;
			}
			// Saved before alerting, so the next tick asks from this id.
			prefs.edit().putLong("NewLastID", notice.newLastId).commit();
			if (prefs.getBoolean("vibrate", false)) {
				((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
			}
			Intent alert = new Intent(this, AlarmAlert.class);
			// Needed because a service has no task of its own to start an activity in.
			alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			alert.putExtra("UpdateNotice", notice);
			startActivity(alert);
		} catch (Exception e) {
			// Any failure, in the request or in parsing, is only logged; ticks keep coming.
			ApiClient.logDebug("ZhuiDebug", "notice check: " + e);
		}
	}

	@Override
	public void onDestroy() {
		// No further tick runs; a check already on its worker thread may still finish.
		this.handler.removeCallbacks(this);
		this.running = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
