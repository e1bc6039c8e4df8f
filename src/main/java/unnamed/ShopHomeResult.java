/*
 * Parses a shop home response: the status, the shop's Name, and the Items array through
 * ShopItem.parseList.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** A shop's home page: its name and its products. */
public final class ShopHomeResult implements Serializable {
	public StatusResult status;
	public String name = "";
	public ArrayList items;

	public ShopHomeResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		// Without a Shop object, name keeps its empty default.
		if (json.optJSONObject("Shop") != null) {
			this.name = json.optJSONObject("Shop").optString("Name");
		}
		// parseList returns an empty list for a missing array.
		this.items = ShopItem.parseList(json.optJSONArray("Items"));
	}
}
