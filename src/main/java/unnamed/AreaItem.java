package unnamed;

import org.json.JSONObject;

/** An area that nearby shops can be picked by. */
public final class AreaItem {
	public int id;
	public String name;

	public AreaItem(JSONObject json) {
		this.id = json.optInt("ID");
		this.name = json.optString("Name");
	}
}
