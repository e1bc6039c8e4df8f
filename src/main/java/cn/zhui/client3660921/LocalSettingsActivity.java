/*
 * Builds the settings screen in code rather than from XML. onCreate reads the current values from
 * the app's preference file. checkBox and list each create a preference, attach it to the screen,
 * then set its value; summaries come from those values. Each preference gets its own change
 * listener holding this activity and that preference. The interval choices come from two parallel
 * string arrays, and both hour lists share one array of 0 to 23 for names and values.
 */
package cn.zhui.client3660921;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.PollIntervalChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * Local notification settings, kept in cn.zhui.client3660921_preferences: background notices
 * (bgnotification), how often to check (interval, minutes), the hours between which to check
 * (starttime, endtime) and vibrate.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/**
	 * Parallel arrays: intervalNames[i] is the label for intervalValues[i], which the summary
	 * lookup below relies on.
	 */
	public String[] intervalValues;
	public String[] intervalNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.intervalValues = getResources().getStringArray(R.array.localsettings_interval_values);
		this.intervalNames = getResources().getStringArray(R.array.localsettings_interval_names);
		// This matches the name PreferenceManager uses for its default file, so these reads see
		// what the preferences below store under the same keys.
		SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		CheckBoxPreference notification = checkBox(screen, "bgnotification", R.string.localsettings_bgnotification,
				prefs.getBoolean("bgnotification", true));
		notification.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, notification));

		String interval = prefs.getString("interval", CheckNewService.DEFAULT_INTERVAL);
		ListPreference intervalList = list(screen, "interval", R.string.localsettings_interval, this.intervalNames,
				this.intervalValues, interval);
		int index = intervalList.findIndexOfValue(interval);
		// A stored value missing from intervalValues gives -1 and falls back to the first name. A
		// value listed third shows intervalNames[2].
		intervalList.setSummary(this.intervalNames[index < 0 ? 0 : index]);
		intervalList.setOnPreferenceChangeListener(new PollIntervalChangeListener(this, intervalList));

		// The hours are used as both names and values, so the stored value is the hour itself. For
		// example, "8" is stored as 8, and its summary is "8" followed by the R.string.hour text.
		String[] hours = new String[24];
		for (int i = 0; i < 24; i++) {
			hours[i] = String.valueOf(i);
		}
		String start = prefs.getString("starttime", CheckNewService.DEFAULT_START);
		ListPreference startList = list(screen, "starttime", R.string.localsettings_starttime, hours, hours, start);
		startList.setSummary(start + getString(R.string.hour));
		startList.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, startList));
		String end = prefs.getString("endtime", CheckNewService.DEFAULT_END);
		ListPreference endList = list(screen, "endtime", R.string.localsettings_endtime, hours, hours, end);
		endList.setSummary(end + getString(R.string.hour));
		endList.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, endList));

		CheckBoxPreference vibrate = checkBox(screen, "vibrate", R.string.localsettings_vibrate,
				prefs.getBoolean("vibrate", false));
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
	}

	private CheckBoxPreference checkBox(PreferenceScreen screen, String key, int title, boolean checked) {
		CheckBoxPreference preference = new CheckBoxPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		// Added before setChecked, so the preference is already attached to the screen's manager
		// when its value is set.
		screen.addPreference(preference);
		preference.setChecked(checked);
		preference.setSummary(checked ? R.string.localsettings_enable : R.string.localsettings_disable);
		return preference;
	}

	private ListPreference list(PreferenceScreen screen, String key, int title, String[] names, String[] values,
			String value) {
		ListPreference preference = new ListPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setDialogTitle(title);
		preference.setEntries(names);
		preference.setEntryValues(values);
		screen.addPreference(preference);
		preference.setValue(value);
		return preference;
	}
}
