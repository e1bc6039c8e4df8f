/*
 * Parses a product detail page from JSON into nested serializable parts. Product and Block swap a
 * null JSONObject for an empty one, so a missing section becomes an object of empty strings rather
 * than null. Buttons and actions are the exception and stay null when their JSON is absent.
 * Thumbnails get one ThumbnailItem per array entry.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A product page: the title its screen shows (uiConfig), the product, the notice block, the
 * secondary button, the image box and the related items' thumbnails.
 */
public final class DetailData implements Serializable {
	public String uiConfig = "";
	public Product product;
	public Block notice;
	public Block secondary;
	public Block imageBox;
	public ArrayList thumbnails = new ArrayList();

	public DetailData(JSONObject json) {
		this.uiConfig = json.optString("UIConfig");
		this.product = new Product(json.optJSONObject("Product"));
		this.notice = new Block(json.optJSONObject("Notice"));
		this.secondary = new Block(json.optJSONObject("Secondary"));
		this.imageBox = new Block(json.optJSONObject("ImageBox"));
		JSONArray array = json.optJSONArray("Thumbnails");
		// A missing Thumbnails array leaves the list empty, because the null check sits in the
		// loop condition.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.thumbnails.add(new ThumbnailItem(array.optJSONObject(i)));
		}
	}

	/**
	 * Shared helper that returns null for absent JSON instead of parsing an empty object, so
	 * callers must test action fields for null.
	 */
	static ActionItem action(JSONObject json) {
		return json == null ? null : ActionItem.parse(json);
	}

	/** A button: whether it shows, its text, whether it is disabled and its style (0 to 2). */
	public static final class Button implements Serializable {
		public boolean visible;
		public String text;
		public boolean disabled;
		public int style;

		Button(JSONObject json) {
			this.visible = json.optBoolean("Visible");
			this.text = json.optString("Text");
			this.disabled = json.optBoolean("Disabled");
			this.style = json.optInt("Style");
		}
	}

	/** The product: its pictures, texts, prices, notes and its primary button with its action. */
	public static final class Product implements Serializable {
		public String[] pictures;
		public String title;
		public String subtitle;
		public String price;
		public String originalPrice;
		public String firstNote;
		public String secondNote;
		public String thirdNote;
		public Button button;
		public ActionItem action;

		Product(JSONObject json) {
			// A null object becomes empty, so every optString below yields "" and nothing throws.
			json = json == null ? new JSONObject() : json;
			JSONArray array = json.optJSONArray("Pictures");
			// The array always has at least one slot. A missing or empty Pictures array gives one
			// entry of "", so pictures[0] can always be read. Three pictures give length 3.
			this.pictures = new String[array == null || array.length() == 0 ? 1 : array.length()];
			for (int i = 0; i < this.pictures.length; i++) {
				this.pictures[i] = array == null ? "" : array.optString(i);
			}
			this.title = json.optString("Title");
			this.subtitle = json.optString("Subtitle");
			this.price = json.optString("Price");
			this.originalPrice = json.optString("OriginalPrice");
			this.firstNote = json.optString("FirstNote");
			this.secondNote = json.optString("SecondNote");
			this.thirdNote = json.optString("ThirdNote");
			// button stays null when there is no Button object, so readers must test it.
			this.button = json.optJSONObject("Button") == null ? null : new Button(json.optJSONObject("Button"));
			this.action = action(json.optJSONObject("Action"));
		}
	}

	/** A block of the page (notice, secondary button, image box); an empty title hides it. */
	public static final class Block implements Serializable {
		public String title;
		public String content;
		public String detail;
		public String imageUrl;
		public String icon;
		public Button button;
		public ActionItem action;

		Block(JSONObject json) {
			json = json == null ? new JSONObject() : json;
			this.title = json.optString("Title");
			this.content = json.optString("Content");
			this.detail = json.optString("Detail");
			this.imageUrl = json.optString("ImageUrl");
			this.icon = json.optString("Icon");
			// As in Product, button and action are null when absent, while the text fields never
			// are.
			this.button = json.optJSONObject("Button") == null ? null : new Button(json.optJSONObject("Button"));
			this.action = action(json.optJSONObject("Action"));
		}
	}
}
