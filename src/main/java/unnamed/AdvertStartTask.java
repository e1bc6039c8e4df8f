/*
 * Sequences the advert using two latches. It posts AdvertShowTask when enough minutes have passed
 * since LastAdvPopupDate, and otherwise counts the show latch down itself. After waiting on that
 * latch, it schedules hiding and records the date only if shouldShowAdvert holds; otherwise it
 * releases the hide latch. It then posts AdvertLoadTask, waits for the hide latch, and finally
 * posts OpenUrlTask.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3660921.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdvertStartTask implements Runnable {
	final PhoneGap phoneGap;

	public AdvertStartTask(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}

	public final void run() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		
		SharedPreferences settings = phoneGap.getSharedPreferences("login", Context.MODE_PRIVATE);
		PhoneGap.setPrefs(phoneGap, new PrefsStore(settings));
		
		try {
			if (phoneGap.advertInfo != null) {
				Date last = sdf.parse(PhoneGap.getPrefs(phoneGap).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
				// interval is in minutes, so an interval of 30 adds 1,800,000 ms to the last popup
				// time. The default date of 1900 makes a first run always pass the check.
				last.setTime(last.getTime() + phoneGap.advertInfo.interval * 1000 * 60);
				if (last.before(now)) {
					phoneGap.handler.post(new AdvertShowTask(this));
				} else {
					PhoneGap.showLatch().countDown();
				}
			} else {
				PhoneGap.showLatch().countDown();
			}
			PhoneGap.showLatch().await();
			if(PhoneGap.shouldShowAdvert(phoneGap)) {
				phoneGap.handler.post(new AdvertHideDelayTask(this));
				PhoneGap.getPrefs(phoneGap).putString("LastAdvPopupDate", sdf.format(now));
			} else {
				PhoneGap.hideLatch().countDown();
			}
			phoneGap.handler.post(new AdvertLoadTask(this));
			PhoneGap.hideLatch().await();
			phoneGap.handler.post(new OpenUrlTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
