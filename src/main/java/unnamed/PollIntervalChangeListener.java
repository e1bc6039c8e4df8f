/*
 * Preference listener for the polling interval. It shows the chosen value's display name as the
 * summary and saves the value under "interval" in the app's preference file. It restarts the
 * polling service when the push server setting is "http", and returning true keeps the new value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3660921.CheckNewService;
import cn.zhui.client3660921.LocalSettingsActivity;
import cn.zhui.client3660921.R;

public final class PollIntervalChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity settingsActivity;
	private ListPreference summaryPreference;

	public PollIntervalChangeListener(LocalSettingsActivity activity,
			ListPreference intervalPref) {
		this.settingsActivity = activity;
		this.summaryPreference = intervalPref;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// find the index of the chosen interval value
		int i = 0;
		// Only the first three values are searched: if newValue equals intervalValues[1], i stops
		// at 1 and the summary shows intervalNames[1].
		while (i < 3) {
			if (this.settingsActivity.intervalValues[i].equals(newValue)) {
				break;
			}
			i++;
		}
		this.summaryPreference.setSummary(this.settingsActivity.intervalNames[i]);
		SharedPreferences.Editor editor = this.settingsActivity
				.getSharedPreferences("cn.zhui.client3660921_preferences",
						Context.MODE_PRIVATE).edit();
		editor.putString("interval", (String) newValue);
		// commit() writes synchronously, so the value is stored before the service restarts.
		editor.commit();
		if (this.settingsActivity.getString(R.string.pushServer).equals("http")) {
			// Stopping before starting makes the service start fresh rather than only receive
			// another start request.
			settingsActivity.stopService(new Intent(settingsActivity,
					CheckNewService.class));
			settingsActivity.startService(new Intent(settingsActivity,
					CheckNewService.class));
		}
		return true;
	}
}
