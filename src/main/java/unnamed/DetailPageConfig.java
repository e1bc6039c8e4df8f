/*
 * Parses a goods detail page reply into serializable parts. The private object helper turns every
 * missing section into an empty JSONObject, so Goods, Favorite, Shop, CommentPage and
 * ActionItem.parse always receive a non-null object. strings turns a JSON array into a list of
 * strings. Goods lays its skus out as a flat grid indexed by the two spec value lists.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A goods item's detail page as the server answers it: the goods with its specs and skus, the
 * favourite state, the shop with three of its items, the picture wall and the latest comments.
 */
public final class DetailPageConfig implements Serializable {
	public StatusResult status;
	public Settings settings;
	/** Whether the cart badge stays hidden even with pieces in the cart. */
	public boolean hideCartCount;
	public Goods goods;
	public Favorite favorite;
	public Shop shop;
	public ArrayList shopItems;
	public ArrayList pictures = new ArrayList();
	public CommentPage history;
	/** The item's own action, which sharing runs. */
	public ActionItem action;

	public DetailPageConfig(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		// Settings is always created; showCart reads false when the Settings object is absent.
		this.settings = new Settings();
		JSONObject settings = json.optJSONObject("Settings");
		this.settings.showCart = settings != null && settings.optBoolean("ShowCart");
		// hideCartCount is kept on the page rather than in Settings, though it is read from the
		// same JSON object and is also false when that object is missing.
		this.hideCartCount = settings != null && settings.optBoolean("HideCartCount");
		this.goods = new Goods(object(json, "Goods"));
		this.favorite = new Favorite(object(json, "Favorite"));
		this.shop = new Shop(object(json, "Shop"));
		this.shopItems = ShopItem.parseList(json.optJSONArray("ShopItems"));
		JSONArray array = json.optJSONArray("Pictures");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.pictures.add(new PicItem(array.optJSONObject(i)));
		}
		this.history = new CommentPage(object(json, "Comments"));
		// ActionItem.parse is always called here, even with an empty object when Action is
		// missing, unlike DetailData.action, which returns null in that case.
		this.action = ActionItem.parse(object(json, "Action"));
	}

	private static JSONObject object(JSONObject json, String key) {
		// Never returns null, which is what lets the nested constructors read keys without null
		// checks.
		return json.optJSONObject(key) == null ? new JSONObject() : json.optJSONObject(key);
	}

	/**
	 * A null array gives an empty list, so pictures and both spec value lists are never null.
	 */
	private static ArrayList strings(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}

	public static final class Settings implements Serializable {
		public boolean showCart;
	}

	/**
	 * The goods. skus hold one entry for each pair of first and second spec values (first index *
	 * number of second values + second index); an entry is null where that pair is not sold.
	 */
	public static final class Goods implements Serializable {
		public long id;
		public String title;
		public String summary;
		public ArrayList pictures;
		public Price price;
		public int stock;
		public String firstSpecName;
		public String secondSpecName;
		public ArrayList firstSpecValues;
		public ArrayList secondSpecValues;
		public boolean hasSecondSpec;
		public Sku[] skus;

		Goods(JSONObject json) {
			this.id = json.optLong("ID");
			this.title = json.optString("Title");
			this.summary = json.optString("Summary");
			this.pictures = strings(json.optJSONArray("Pictures"));
			this.price = new Price(json.optJSONObject("Price"));
			this.stock = json.optInt("Stock");
			this.firstSpecName = json.optString("FirstSpecName");
			this.secondSpecName = json.optString("SecondSpecName");
			this.firstSpecValues = strings(json.optJSONArray("FirstSpecValues"));
			this.secondSpecValues = strings(json.optJSONArray("SecondSpecValues"));
			// A second spec exists exactly when its value list is non-empty.
			this.hasSecondSpec = this.secondSpecValues.size() > 0;
			JSONArray array = json.optJSONArray("Skus");
			// Layout example: first values {S, M} and second values {Red, Blue, Green} give 6
			// skus, and M with Blue sits at 1 * 3 + 1 = 4. A missing Skus array gives a
			// zero-length array.
			this.skus = new Sku[array == null ? 0 : array.length()];
			for (int i = 0; i < this.skus.length; i++) {
				JSONObject sku = array.optJSONObject(i);
				// A non-object entry stays null, marking a spec pair that is not sold.
				this.skus[i] = sku == null ? null : new Sku(sku);
			}
		}
	}

	public static final class Sku implements Serializable {
		public long id;
		public int stock;
		public String price;

		Sku(JSONObject json) {
			this.id = json.optLong("ID");
			this.stock = json.optInt("Stock");
			this.price = json.optString("Price");
		}
	}

	public static final class Favorite implements Serializable {
		public boolean favorited;
		public ActionItem favoriteAction;
		public ActionItem unfavoriteAction;

		Favorite(JSONObject json) {
			this.favorited = json.optBoolean("Favorited");
			// Both actions are parsed whatever the value of favorited.
			this.favoriteAction = ActionItem.parse(object(json, "FavoriteAction"));
			this.unfavoriteAction = ActionItem.parse(object(json, "UnfavoriteAction"));
		}
	}

	public static final class Shop implements Serializable {
		public long shopId;
		public String name;
		public String logoUrl;
		public long hpUid;
		public long altHpUid;
		public ActionItem externalLink;

		Shop(JSONObject json) {
			this.shopId = json.optLong("ShopID");
			this.name = json.optString("Name");
			this.logoUrl = json.optString("LogoUrl");
			this.hpUid = json.optLong("HpUid");
			this.altHpUid = json.optLong("AltHpUid");
			// ActionItem.parse is called even when ExternalLink is missing, receiving an empty
			// object.
			this.externalLink = ActionItem.parse(object(json, "ExternalLink"));
		}
	}
}
