/*
 * A Serializable value holder with two constructors: one fills groupIndex, name and price for a
 * group row, the other fills the goods fields from JSON. Fields a constructor does not set keep
 * Java defaults, so a group row has a null title and detail, and a goods line has a null name and
 * price 0.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A row of the cart checkout: a goods line of a seller group (title, count, spec, price, note and
 * tag; the group's last line shows the group's freight and promotions), or, with a name, the
 * group's own row with its subtotal and the remark to the seller.
 */
public final class CartItem implements Serializable {
	public int groupIndex;
	public String name;
	public double price;
	public String title;
	public int quantity;
	public String subtitle;
	public Price detail;
	public boolean hasOptions;
	public int noteFlag;
	public String note;
	public int tagFlag;
	public String tag;

	/** The seller group's row. */
	public CartItem(int groupIndex, String name, double price) {
		this.groupIndex = groupIndex;
		this.name = name;
		this.price = price;
	}

	/** A goods line of the group. */
	CartItem(int groupIndex, JSONObject json) {
		this.groupIndex = groupIndex;
		this.title = json.optString("Title");
		// A missing Num gives 0.
		this.quantity = json.optInt("Num");
		this.subtitle = json.optString("Spec");
		this.detail = new Price(json.optJSONObject("Price"));
		this.note = json.optString("Note");
		// optString gives "" for a missing key, so a missing or empty Note gives noteFlag 0 and
		// any text gives 1; Tag and tagFlag follow the same rule.
		this.noteFlag = this.note.equals("") ? 0 : 1;
		this.tag = json.optString("Tag");
		this.tagFlag = this.tag.equals("") ? 0 : 1;
	}
}
