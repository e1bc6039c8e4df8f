/*
 * Turns background notifications on or off when its checkbox changes: it starts or stops the
 * service matching the configured notification mode, updates the checkbox summary and stores the
 * choice in the app's preferences file. Returning true lets the checkbox keep the new value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3660921.CheckNewService;
import cn.zhui.client3660921.LocalSettingsActivity;
import cn.zhui.client3660921.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationListener implements
		android.preference.Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public BackgroundNotificationListener(LocalSettingsActivity activity,
			CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
		// The flag goes into this named preferences file under the key bgnotification.
		SharedPreferences.Editor editor = this.activity.getSharedPreferences(
				"cn.zhui.client3660921_preferences", Context.MODE_PRIVATE).edit();
		if ((Boolean) newValue) {
			// The NOTIFICATION_SERVICE string resource picks the mechanism: http starts
			// CheckNewService, socket starts TuisongService; any other value starts nothing, but
			// the flag is still saved.
			if (this.activity.getString(R.string.NOTIFICATION_SERVICE).equals(
					"http")) {
				this.activity.startService(new Intent(this.activity,
						CheckNewService.class));
			}
			if (this.activity.getString(R.string.NOTIFICATION_SERVICE).equals(
					"socket")) {
				this.activity.startService(new Intent(this.activity,
						TuisongService.class));
			}
			this.preference.setSummary(this.activity
					.getString(R.string.localsettings_enable));
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else {
			// Stopping mirrors starting, so the resource must still hold the same value it had
			// when the service was started.
			if (this.activity.getString(R.string.NOTIFICATION_SERVICE).equals(
					"http")) {
				this.activity.stopService(new Intent(this.activity,
						CheckNewService.class));
			}
			if (this.activity.getString(R.string.NOTIFICATION_SERVICE).equals(
					"socket")) {
				this.activity.stopService(new Intent(this.activity,
						TuisongService.class));
			}
			this.preference.setSummary(this.activity
					.getString(R.string.localsettings_disable));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		return true;
	}
}
