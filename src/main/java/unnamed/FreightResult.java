/*
 * Parses a freight response into a StatusResult from StatusInfo plus one FreightItem per Items
 * element.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The freight of a cart's seller groups to a receiver. */
public final class FreightResult {
	public StatusResult status;
	public ArrayList items = new ArrayList();

	public FreightResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		// A missing Items array leaves the list empty rather than failing.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new FreightItem(array.optJSONObject(i)));
		}
	}
}
