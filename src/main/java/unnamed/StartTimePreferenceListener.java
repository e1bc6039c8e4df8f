/*
 * Saves the chosen start hour when its list preference changes: the summary shows the value
 * followed by the hour unit string, and the raw value goes under starttime in the app's
 * preferences file. Returning true also lets the list preference keep the choice.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3660921.LocalSettingsActivity;
import cn.zhui.client3660921.R;

public final class StartTimePreferenceListener implements
		android.preference.Preference.OnPreferenceChangeListener {
	private ListPreference preference;
	private LocalSettingsActivity activity;

	public StartTimePreferenceListener(LocalSettingsActivity activity,
			ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
		this.preference
				.setSummary((String) newValue + this.activity.getString(R.string.hour));
		SharedPreferences.Editor editor = this.activity.getSharedPreferences(
				"cn.zhui.client3660921_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("starttime", (String) newValue);
		editor.commit();
		return true;
	}
}
