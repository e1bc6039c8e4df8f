/*
 * Built from JSON, where missing keys give 0 or an empty string and Price is parsed from the
 * nested Price object.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A coupon a seller group may use: how many the user holds and what it adds to the total (negative). */
public final class CartOptionItem implements Serializable {
	public int id;
	public String title;
	public int quantity;
	public Price price;
	/**
	 * Not read from JSON; it starts false and is set by whoever uses the item.
	 */
	public boolean selected;

	CartOptionItem(JSONObject json) {
		this.id = json.optInt("ID");
		this.title = json.optString("Title");
		this.quantity = json.optInt("Num");
		this.price = new Price(json.optJSONObject("Price"));
	}
}
