/*
 * Parses one list row from JSON. Plain fields come straight from optString, and actions go through
 * ActionItem.parseList. Optional parts are handled two ways: deleteAction and extra stay null when
 * their JSON is missing, while detail is always built. Inside Extra, Post and Product are always
 * created and fall back to their field defaults on a null object, so only extra and a post's
 * repost need null checks.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One row of a list page.
 */
public class FeedItem implements Serializable {
	public String title;
	public String summary;
	public String imageUrl;
	public ArrayList actions;
	/** The action that removes this row, when it can be removed. */
	public ActionItem deleteAction;
	/** What the row carries besides its text, such as its place on a map. */
	public FeedDetail detail;
	public String iconUrl;
	public String info;
	public Extra extra;

	public FeedItem(JSONObject json) {
		this.title = json.optString("Title");
		this.summary = json.optString("Summary");
		this.imageUrl = json.optString("ImageUrl");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
		JSONObject delete = json.optJSONObject("DeleteAction");
		// null means the row offers no delete action.
		this.deleteAction = delete == null ? null : ActionItem.parse(delete);
		// Built even from a null Detail, so detail is never null.
		this.detail = new FeedDetail(json.optJSONObject("Detail"));
		this.iconUrl = json.optString("IconUrl");
		this.info = json.optString("Info");
		JSONObject extra = json.optJSONObject("Extra");
		// Readers of extra.post or extra.product must test extra for null first.
		this.extra = extra == null ? null : new Extra(extra);
	}

	/** What the row shows beyond its plain fields: type 1 is a product, type 2 a post. */
	public static final class Extra implements Serializable {
		public int type;
		public Post post;
		public Product product;

		Extra(JSONObject json) {
			this.type = json.optInt("Type");
			// Both are built whatever the type, so the one that does not match type holds only its
			// defaults.
			this.post = new Post(json.optJSONObject("Post"));
			this.product = new Product(json.optJSONObject("Product"));
		}
	}

	/** A product card: picture, name, prices, a badge and the tab colour (index) it sits on. */
	public static final class Product implements Serializable {
		public String image = "";
		public String name = "";
		/**
		 * Defaults to "0" rather than empty, and the "0" fallback passed to optString keeps that
		 * value when Price is missing.
		 */
		public String price = "0";
		public String originalPrice = "";
		public String badge = "";
		public int tabIndex;

		Product(JSONObject json) {
			// Returning early keeps the field initialisers: empty strings, price "0" and tab index
			// 0.
			if (json == null) {
				return;
			}
			this.image = json.optString("Image");
			this.name = json.optString("Name");
			this.price = json.optString("Price", "0");
			this.originalPrice = json.optString("OriginalPrice");
			this.badge = json.optString("Badge");
			this.tabIndex = json.optInt("TabIndex");
		}
	}

	/** A post: its author, text, image and counts, and the post it reposts, if any. */
	public static final class Post implements Serializable {
		public String name = "";
		public String subtitle = "";
		public String content = "";
		public String avatarUrl = "";
		public String imageUrl = "";
		public int repostCount;
		public int commentCount;
		public Repost repost;

		Post(JSONObject json) {
			// Returning early keeps empty strings, zero counts and a null repost.
			if (json == null) {
				return;
			}
			this.name = json.optString("Name");
			this.subtitle = json.optString("Subtitle");
			this.content = json.optString("Content");
			this.avatarUrl = json.optString("AvatarUrl");
			this.imageUrl = json.optString("ImageUrl");
			this.repostCount = json.optInt("RepostCount");
			this.commentCount = json.optInt("CommentCount");
			JSONObject repost = json.optJSONObject("Repost");
			// repost is null when there is none; code that reads repost.imageUrl needs it to be
			// present.
			this.repost = repost == null ? null : new Repost(repost);
		}
	}

	/**
	 * A reposted post's author, text and image; each reads as "" when its key is missing.
	 */
	public static final class Repost implements Serializable {
		public String userName;
		public String text;
		public String imageUrl;

		Repost(JSONObject json) {
			this.userName = json.optString("UserName");
			this.text = json.optString("Text");
			this.imageUrl = json.optString("ImageUrl");
		}
	}
}
