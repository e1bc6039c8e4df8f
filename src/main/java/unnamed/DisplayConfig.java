/*
 * Reads start screen settings from JSON; a null object leaves every field at its default.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Start screen settings: the splash icon with the actions it opens, whether tapping it opens them
 * (mode 0), and whether device-checked features (type 260) run enabled.
 */
public final class DisplayConfig implements Serializable {
	public int mode;
	public boolean enabled;
	public String iconUrl = "";
	public ArrayList iconActions = new ArrayList();

	public DisplayConfig(JSONObject json) {
		// A null json returns early with mode 0, enabled false, an empty icon URL and no icon
		// actions.
		if (json == null) {
			return;
		}
		this.mode = json.optInt("Mode");
		this.enabled = json.optBoolean("Enabled");
		this.iconUrl = json.optString("IconUrl");
		this.iconActions = ActionItem.parseList(json.optJSONArray("IconActions"));
	}
}
