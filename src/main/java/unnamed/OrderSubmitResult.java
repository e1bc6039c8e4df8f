/*
 * Parses the confirmation reply in one pass, building nested Item, Coupon, Seller and CartGroup
 * objects from their arrays. Item and Action fall back to an empty JSON object when missing, so
 * item and action are never null, while a missing Receiver leaves receiver null. Missing arrays
 * leave their lists empty. rangeValue is not read from JSON: it starts at 0 and nothing here sets
 * it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The order confirmation of one goods item: the item with its count, the default receiver, the
 * coupons that may be used, the sellers, the promotions, the pay action and the order's identity.
 */
public final class OrderSubmitResult implements Serializable {
	public StatusResult status;
	public Item item;
	public ReceiverInfo receiver;
	public boolean hasReceiver;
	public ArrayList<Coupon> coupons = new ArrayList<Coupon>();
	public ArrayList<Seller> sellers = new ArrayList<Seller>();
	/**
	 * Built by CartOption.parseList from an array that may be absent.
	 */
	public ArrayList options;
	public ActionItem action;
	public String orderIdentity;
	public double freight;
	/** How many the range picker chose. */
	public int rangeValue;
	/** A checkout of the cart: the cart and its seller groups (empty when one item is bought). */
	public String cartId;
	public ArrayList<CartGroup> groups = new ArrayList<CartGroup>();

	public OrderSubmitResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		// An empty object applies Item's defaults: ids 0, strings empty, stock 0 and buyCount 1.
		this.item = new Item(json.optJSONObject("Item") == null ? new JSONObject() : json.optJSONObject("Item"));
		JSONObject receiver = json.optJSONObject("Receiver");
		this.receiver = receiver == null ? null : new ReceiverInfo(receiver);
		this.hasReceiver = json.optBoolean("HasReceiver");
		JSONArray array = json.optJSONArray("Coupons");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.coupons.add(new Coupon(array.optJSONObject(i)));
		}
		array = json.optJSONArray("Sellers");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.sellers.add(new Seller(array.optJSONObject(i)));
		}
		this.options = CartOption.parseList(json.optJSONArray("Options"));
		this.action = ActionItem.parse(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
		this.orderIdentity = json.optString("OrderIdentity");
		// optDouble gives 0.0 when Freight is absent or not a number.
		this.freight = json.optDouble("Freight", 0);
		this.cartId = json.optString("CartID");
		array = json.optJSONArray("Groups");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each group gets its array index i and passes it to every CartItem it builds, so each
			// item carries its group's position in groups.
			this.groups.add(new CartGroup(i, array.optJSONObject(i)));
		}
	}

	/** The goods item bought, its chosen sku and count and its stock. */
	public static final class Item implements Serializable {
		public String itemKey;
		public long itemId;
		public long skuId;
		public String title;
		public String imageUrl;
		public Price price;
		public int stock;
		public int buyCount;

		Item(JSONObject json) {
			this.itemKey = json.optString("ItemKey");
			this.itemId = json.optLong("ItemID");
			this.skuId = json.optLong("SkuID");
			this.title = json.optString("Title");
			this.imageUrl = json.optString("ImageUrl");
			this.price = new Price(json.optJSONObject("Price"));
			this.stock = json.optInt("Stock");
			// BuyCount defaults to 1, so an item without a count is bought once.
			this.buyCount = json.optInt("BuyCount", 1);
		}
	}

	/** A coupon: 1 takes amount off above a threshold, 3 takes amount off, 0 stands for a code typed in. */
	public static final class Coupon implements Serializable {
		public int id;
		public int type;
		public String title;
		public Price amount;
		public Price threshold;

		/**
		 * Missing keys give id and type 0 and an empty title, which is the type that stands for a
		 * typed-in code.
		 */
		Coupon(JSONObject json) {
			this.id = json.optInt("ID");
			this.type = json.optInt("Type");
			this.title = json.optString("Title");
			this.amount = new Price(json.optJSONObject("Amount"));
			// Amount and Threshold are built as Price objects even when their JSON objects are
			// missing.
			this.threshold = new Price(json.optJSONObject("Threshold"));
		}
	}

	/** A seller of the order: the account paid and the user to talk to. */
	public static final class Seller implements Serializable {
		public long payUid;
		public long userUid;

		/**
		 * Missing keys give 0 for both ids.
		 */
		Seller(JSONObject json) {
			this.payUid = json.optLong("PayUID");
			this.userUid = json.optLong("UserUID");
		}
	}

	/** A seller's part of a cart checkout: its lines, subtotal, freight quote, discount, promotions and coupons. */
	public static final class CartGroup implements Serializable {
		public int type;
		public String name;
		public double total;
		public double discount;
		public QuoteResult freight;
		public ArrayList items = new ArrayList();
		public ArrayList options;
		public ArrayList coupons = new ArrayList();

		/**
		 * index is only handed to each CartItem; the group keeps no copy of it.
		 */
		CartGroup(int index, JSONObject json) {
			this.type = json.optInt("Type");
			this.name = json.optString("Name");
			// Total and Discount default to 0.0 when absent or not numbers.
			this.total = json.optDouble("Total", 0);
			this.discount = json.optDouble("Discount", 0);
			JSONObject freight = json.optJSONObject("Freight");
			// A missing Freight still builds a QuoteResult, from an empty object, so freight is
			// never null.
			this.freight = new QuoteResult(freight == null ? new JSONObject() : freight);
			JSONArray array = json.optJSONArray("Items");
			for (int i = 0; array != null && i < array.length(); i++) {
				this.items.add(new CartItem(index, array.optJSONObject(i)));
			}
			this.options = CartOption.parseList(json.optJSONArray("Options"));
			array = json.optJSONArray("Coupons");
			for (int i = 0; array != null && i < array.length(); i++) {
				// Group coupons are parsed as CartOptionItem objects, not as the Coupon class used
				// for a single item.
				this.coupons.add(new CartOptionItem(array.optJSONObject(i)));
			}
		}
	}
}
