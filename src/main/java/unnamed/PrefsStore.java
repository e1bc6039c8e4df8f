/*
 * Reads strings and writes strings or booleans through one SharedPreferences object, which is
 * either opened by name or passed in.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file; each write is committed at once.
 */
public final class PrefsStore {
	private SharedPreferences prefs;

	public PrefsStore(Context context, String name) {
		// MODE_PRIVATE keeps the file readable by this app only.
		this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public PrefsStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public String getString(String key, String defaultValue) {
		return this.prefs.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		// commit blocks until the write is on disk, and its boolean result is ignored.
		this.prefs.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		this.prefs.edit().putBoolean(key, value).commit();
	}
}
