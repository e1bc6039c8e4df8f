/*
 * Parses an order's shipping answer into parallel pieces: the package options, with the current
 * one marked; the carrier name and number; and the tracking lines, already formatted as display
 * strings.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shipping of an order: its packages (each an action that queries its tracking, the shown one
 * selected) and the tracking of the shown package, newest step first.
 */
public final class LogisticResult implements Serializable {
	public StatusResult status;
	public ArrayList options;
	public String company;
	public String number;
	public ArrayList tracks = new ArrayList();

	public LogisticResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.options = ActionItem.parseList(json.optJSONArray("Options"));
		// A missing Current gives 0, so the first package is marked.
		int current = json.optInt("Current");
		// A Current at or past the number of options marks no package.
		if (current < this.options.size()) {
			((ActionItem) this.options.get(current)).selected = true;
		}
		this.company = json.optString("Company");
		this.number = json.optString("Number");
		JSONArray array = json.optJSONArray("Tracks");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject track = array.optJSONObject(i);
			// Each step becomes its time, two spaces and its text: Time "T" and Text "X" give "T
			// X".
			this.tracks.add(track.optString("Time") + "  " + track.optString("Text"));
		}
	}
}
