/*
 * Parses a product's image URL, price, item id and order id, all kept as strings. Missing keys
 * give empty strings.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** One product of an order in the order list. */
public final class OrderProduct implements Serializable {
	public String imageUrl;
	public String price;
	public String itemId;
	public String orderId;

	public OrderProduct(JSONObject json) {
		this.imageUrl = json.optString("ImageUrl");
		this.price = json.optString("Price");
		this.itemId = json.optString("ItemID");
		this.orderId = json.optString("OrderID");
	}
}
