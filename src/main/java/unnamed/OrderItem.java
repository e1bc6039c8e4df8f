/*
 * One class serves two JSON shapes. The public constructor reads an order detail line and fills
 * only the first group of fields. The static parse reads a coupon through the private constructor
 * and fills the second group, plus price. Fields of the other shape keep their defaults: on a
 * detail line, title, dates and texts stay empty and shop, priceInfo and action stay null; on a
 * coupon, product, actions and imageUrl stay null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A row of an order or of a coupon list.
 *
 * An order's detail line: a product (with the action that opens it) and its buttons; a line without
 * a product stands for the order's summary.
 *
 * A coupon row: its type (1 cash, 2 gift, 3 discount), its shop, value, least spend and dates, and
 * the action that uses it. couponId is the offer's log id while the coupon waits for the user to
 * accept or reject it, and 0 once it is held.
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

	public int type;
	public int couponId;
	public String title = "";
	public Shop shop;
	public Amount priceInfo;
	public boolean hasDateRange;
	public String startDate = "";
	public String endDate = "";
	public String priceUnit = "";
	public String validText = "";
	public ActionItem action;

	private OrderItem() {
	}

	public OrderItem(JSONObject json) {
		JSONObject product = json.optJSONObject("Product");
		// optJSONObject gives null for a missing or non-object Product, and product is then left
		// null rather than parsed.
		this.product = product == null ? null : ActionItem.parse(product);
		this.imageUrl = json.optString("ImageUrl");
		this.spec = json.optString("Spec");
		this.name = json.optString("Name");
		this.description = json.optString("Description");
		this.price = new Price(json.optJSONObject("Price"));
		this.quantity = json.optInt("Quantity");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}

	/** A coupon row. */
	public static OrderItem parse(JSONObject json) {
		OrderItem item = new OrderItem();
		item.type = json.optInt("Type");
		// optInt gives 0 when LogID is missing, the same value a held coupon carries.
		item.couponId = json.optInt("LogID");
		item.title = json.optString("Title");
		// Shop and PriceInfo keep only their Name and Value strings. A missing object leaves the
		// field null.
		if (json.optJSONObject("Shop") != null) {
			item.shop = new Shop(json.optJSONObject("Shop").optString("Name"));
		}
		if (json.optJSONObject("PriceInfo") != null) {
			item.priceInfo = new Amount(json.optJSONObject("PriceInfo").optString("Value"));
		}
		item.startDate = json.optString("StartDate");
		item.endDate = json.optString("EndDate");
		// With only one of the two dates present, hasDateRange stays false.
		item.hasDateRange = !item.startDate.equals("") && !item.endDate.equals("");
		// The Price is built from null and then given the coupon's Price string as its value; its
		// other fields keep what Price(null) sets.
		item.price = new Price(null);
		item.price.value = json.optString("Price");
		item.priceUnit = json.optString("PriceUnit");
		item.validText = json.optString("ValidText");
		// action stays null when the coupon has no Action object.
		if (json.optJSONObject("Action") != null) {
			item.action = ActionItem.parse(json.optJSONObject("Action"));
		}
		return item;
	}

	/** Coupon rows; a missing array gives an empty list. */
	public static ArrayList parseList(JSONArray array) {
		// Each element goes through parse, so every entry becomes a coupon row, never a detail
		// line.
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(parse(array.optJSONObject(i)));
		}
		return list;
	}

	/**
	 * Holds only the shop's name, read through getName.
	 */
	public static final class Shop implements Serializable {
		private String name;

		Shop(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}
	}

	/**
	 * Holds the coupon's value as the server's string, unparsed.
	 */
	public static final class Amount implements Serializable {
		public String value;

		Amount(String value) {
			this.value = value;
		}
	}
}
