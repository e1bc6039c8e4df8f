/*
 * Saves the vibrate setting when its checkbox changes: the summary switches between the enabled
 * and disabled strings, and the boolean is written under vibrate in the app's preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3660921.LocalSettingsActivity;
import cn.zhui.client3660921.R;

public final class VibratePreferenceListener implements
		android.preference.Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public VibratePreferenceListener(LocalSettingsActivity activity,
			CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
		this.preference
				.setSummary(((Boolean) newValue) ? this.activity
						.getString(R.string.localsettings_enable)
						: this.activity
								.getString(R.string.localsettings_disable));
		SharedPreferences preferences = this.activity
				.getSharedPreferences("cn.zhui.client3660921_preferences",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("vibrate", (Boolean) newValue);
		// commit writes synchronously before returning.
		editor.commit();
		// Returning true lets the checkbox accept the new value; false would reject the change.
		return true;
	}
}
