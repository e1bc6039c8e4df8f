/*
 * Reads an upload reply: its StatusInfo, and one PicInfo for each Pics entry, in order.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The answer to a picture upload: the pictures the server stored. */
public final class PicGroup {
	public StatusResult status;
	public ArrayList pics = new ArrayList();

	public PicGroup(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Pics");
		// A missing Pics array leaves the list empty instead of throwing.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.pics.add(new PicInfo(array.optJSONObject(i)));
		}
	}
}
