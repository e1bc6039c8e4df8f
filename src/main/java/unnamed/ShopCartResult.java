/*
 * Parses the cart response: StatusInfo becomes a StatusResult, each Items element becomes a Line,
 * and the optional top-level Action becomes an ActionItem.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The user's cart: a line per goods and spec with its picture, price, count and status. */
public final class ShopCartResult implements Serializable {
	public StatusResult status;
	public ArrayList items = new ArrayList();
	/** The checkout of the cart's lines, when the cart has any. */
	public ActionItem action;

	public ShopCartResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		// A missing Items array leaves items empty, never null.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new Line(array.optJSONObject(i)));
		}
		// action stays null when the response has no Action object, so callers must check it
		// before launching.
		this.action = json.optJSONObject("Action") == null ? null : ActionItem.parse(json.optJSONObject("Action"));
	}

	/**
	 * One cart line. Its count comes from the Num key, and its state from Status, kept as the raw
	 * string.
	 */
	public static final class Line implements Serializable {
		public String title;
		public String spec;
		public String imageUrl;
		public Price price;
		public int count;
		public String state;
		public ActionItem action;

		Line(JSONObject json) {
			this.title = json.optString("Title");
			this.spec = json.optString("Spec");
			this.imageUrl = json.optString("ImageUrl");
			this.price = new Price(json.optJSONObject("Price"));
			this.count = json.optInt("Num");
			this.state = json.optString("Status");
			// Unlike the cart-level action, the line's Action is passed to parse as it is,
			// including null.
			this.action = ActionItem.parse(json.optJSONObject("Action"));
		}
	}
}
