/*
 * Reads one promotion entry from JSON into an id, a type, an enabled flag and two text labels;
 * parseList builds a list of these entries from a JSON array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A promotion that goes with an order: 1 spend and save (left, right), 3 a gift (right), 0 free shipping. */
public final class CartOption implements Serializable {
	public int id;
	public int type;
	public boolean enabled;
	public Label leftLabel;
	public Label rightLabel;

	public CartOption(JSONObject json) {
		this.id = json.optInt("ID");
		this.type = json.optInt("Type");
		// Enabled defaults to true when the key is missing, while the other fields default to 0 or
		// an empty string.
		this.enabled = json.optBoolean("Enabled", true);
		this.leftLabel = new Label(json.optString("Left"));
		this.rightLabel = new Label(json.optString("Right"));
	}

	/** A missing array gives an empty list. */
	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		// The null check sits in the loop condition, so a null array stops the loop before the
		// first pass.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new CartOption(array.optJSONObject(i)));
		}
		return list;
	}

	/** A text of the option. */
	public static final class Label implements Serializable {
		public String text;

		Label(String text) {
			this.text = text;
		}
	}
}
