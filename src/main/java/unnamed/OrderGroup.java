/*
 * Parses one entry of the order list. Each Products entry becomes an OrderProduct, and Actions and
 * Action go through ActionItem's parsers.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order of the order list: its seller (title), state (name), products and total, the buttons it
 * offers, and the action that opens it.
 */
public final class OrderGroup implements Serializable {
	public String title;
	public String name;
	/**
	 * optInt gives 0 when Count is missing.
	 */
	public int count;
	public Price total;
	public ArrayList products = new ArrayList();
	public ArrayList actions;
	public String buyerId;
	public ActionItem action;

	public OrderGroup(JSONObject json) {
		this.title = json.optString("Title");
		this.name = json.optString("Name");
		this.count = json.optInt("Count");
		// Price is built even when Total is missing, from a null object.
		this.total = new Price(json.optJSONObject("Total"));
		JSONArray array = json.optJSONArray("Products");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.products.add(new OrderProduct(array.optJSONObject(i)));
		}
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
		this.buyerId = json.optString("BuyerID");
		this.action = ActionItem.parse(json.optJSONObject("Action"));
	}
}
