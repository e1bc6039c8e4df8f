/*
 * Parses one shop product from JSON, and through parseList a whole array of them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A product of a shop as its lists show it: name, pictures, price and the action that opens it. */
public final class ShopItem implements Serializable {
	public String name;
	public ArrayList images = new ArrayList();
	public Price price;
	public ActionItem action;
	/** When the item was published, null when the server gives none. */
	public DateTime date;

	public ShopItem(JSONObject json) {
		this.name = json.optString("Name");
		JSONArray array = json.optJSONArray("Images");
		// Image URLs are kept in array order; a missing Images array leaves the list empty.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.images.add(array.optString(i));
		}
		this.price = new Price(json.optJSONObject("Price"));
		// An empty or missing Date yields null instead of being passed to DateTime.
		this.date = json.optString("Date").equals("") ? null : new DateTime(json.optString("Date"));
		// A missing Action is parsed from an empty object, so parse never receives null.
		this.action = ActionItem.parse(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
	}

	public static ArrayList parseList(JSONArray array) {
		// A null array returns an empty list rather than null.
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ShopItem(array.optJSONObject(i)));
		}
		return list;
	}
}
