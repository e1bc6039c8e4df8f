package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One line of an order's detail: a product (with the action that opens it) and its buttons; a line
 * without a product stands for the order's summary.
 */
public final class OrderItem implements Serializable {
	public ActionItem product;
	public String imageUrl;
	public String spec;
	public String name;
	public String description;
	public Price price;
	public int quantity;
	public ArrayList actions;

	public OrderItem(JSONObject json) {
		JSONObject product = json.optJSONObject("Product");
		this.product = product == null ? null : ActionItem.parse(product);
		this.imageUrl = json.optString("ImageUrl");
		this.spec = json.optString("Spec");
		this.name = json.optString("Name");
		this.description = json.optString("Description");
		this.price = new Price(json.optJSONObject("Price"));
		this.quantity = json.optInt("Quantity");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
