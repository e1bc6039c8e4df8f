/*
 * Reads StatusInfo, and the Areas array into AreaItem entries. hasChildren is computed once from
 * the list size after parsing, so two areas give true and a missing or empty array gives false;
 * later changes to cities do not update it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The sub-areas of a region; hasChildren tells whether it has any. */
public final class CityListResult implements Serializable {
	public StatusResult status;
	public boolean hasChildren;
	public ArrayList cities = new ArrayList();

	public CityListResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Areas");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.cities.add(new AreaItem(array.optJSONObject(i)));
		}
		this.hasChildren = this.cities.size() > 0;
	}
}
