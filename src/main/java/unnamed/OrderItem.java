package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A coupon row of the coupon lists: its type (1 cash, 2 gift, 3 discount), its shop, value, least
 * spend and dates, and the action that uses it. couponId is the offer's log id while the coupon
 * waits for the user to accept or reject it, and 0 once it is held.
 */
public final class OrderItem {
	public int type;
	public int couponId;
	public String title = "";
	public Shop shop;
	public Amount priceInfo;
	public boolean hasDateRange;
	public String startDate = "";
	public String endDate = "";
	public String price = "";
	public String priceUnit = "";
	public String validText = "";
	public ActionItem action;

	public static OrderItem parse(JSONObject json) {
		OrderItem item = new OrderItem();
		item.type = json.optInt("Type");
		item.couponId = json.optInt("LogID");
		item.title = json.optString("Title");
		if (json.optJSONObject("Shop") != null) {
			item.shop = new Shop(json.optJSONObject("Shop").optString("Name"));
		}
		if (json.optJSONObject("PriceInfo") != null) {
			item.priceInfo = new Amount(json.optJSONObject("PriceInfo").optString("Value"));
		}
		item.startDate = json.optString("StartDate");
		item.endDate = json.optString("EndDate");
		item.hasDateRange = !item.startDate.equals("") && !item.endDate.equals("");
		item.price = json.optString("Price");
		item.priceUnit = json.optString("PriceUnit");
		item.validText = json.optString("ValidText");
		if (json.optJSONObject("Action") != null) {
			item.action = ActionItem.parse(json.optJSONObject("Action"));
		}
		return item;
	}

	/** A missing array gives an empty list. */
	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(parse(array.optJSONObject(i)));
		}
		return list;
	}

	public static final class Shop {
		private String name;

		Shop(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}
	}

	public static final class Amount {
		public String value;

		Amount(String value) {
			this.value = value;
		}
	}
}
