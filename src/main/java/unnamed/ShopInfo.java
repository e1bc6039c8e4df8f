/*
 * Parses the member shop JSON into fixed parts: the owner, three Blocks, three Sections and the
 * detail text. Every part is built even when its key is missing. Block and Section accept a null
 * object and fall back to empty text, an action parsed from an empty object, and an empty item
 * list. As a result, callers can read any part's fields without null checks on the part itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A member's shop on the member page: its owner, header, footer, stats, the featured items with
 * their banner's action, the recommended items, the content block and the shop's description.
 */
public final class ShopInfo implements Serializable {
	public UserInfoResult.Member user;
	public Block header;
	public Block footer;
	public Block stats;
	public Section featured;
	public Section recommended;
	public Section content;
	public String detail;

	public ShopInfo(JSONObject json) {
		this.user = new UserInfoResult.Member(json.optJSONObject("User"));
		this.header = new Block(json.optJSONObject("Header"));
		this.footer = new Block(json.optJSONObject("Footer"));
		this.stats = new Block(json.optJSONObject("Stats"));
		this.featured = new Section(json.optJSONObject("Featured"));
		this.recommended = new Section(json.optJSONObject("Recommended"));
		this.content = new Section(json.optJSONObject("Content"));
		this.detail = json.optString("Detail");
	}

	/**
	 * Returns the action parsed from the object under key. When the object or the key is missing,
	 * it parses an empty JSONObject instead, so parse never receives null.
	 */
	private static ActionItem action(JSONObject json, String key) {
		return ActionItem.parse(json == null || json.optJSONObject(key) == null ? new JSONObject() : json.optJSONObject(key));
	}

	/** A line of the shop block: its title and text, and the action a tap runs. */
	public static final class Block implements Serializable {
		public String title;
		public String text;
		public ActionItem action;

		Block(JSONObject json) {
			// With a null object, both title and text become empty strings.
			this.title = json == null ? "" : json.optString("Title");
			this.text = json == null ? "" : json.optString("Text");
			this.action = action(json, "Action");
		}
	}

	/** Items of the shop block, with the action of its "more" banner. */
	public static final class Section implements Serializable {
		public String title;
		public ActionItem moreAction;
		public ArrayList items;

		Section(JSONObject json) {
			this.title = json == null ? "" : json.optString("Title");
			this.moreAction = action(json, "MoreAction");
			// A null object or a missing Items array gives parseList null, which returns an empty
			// list, so items is never null.
			this.items = ShopItem.parseList(json == null ? null : json.optJSONArray("Items"));
		}
	}
}
