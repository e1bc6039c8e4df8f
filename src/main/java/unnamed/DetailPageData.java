/*
 * Parses a post page. The post itself is null when Item is absent, both reply lists are always
 * built, and the two button actions stay null without their JSON.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A post page: the post, its two reply lists (reposts and comments) and the actions of its
 * reply-all and reply buttons.
 */
public final class DetailPageData implements Serializable {
	public DetailItem item;
	public ReplyList tabOneList;
	public ReplyList tabTwoList;
	public ActionItem replyAllAction;
	public ActionItem replyFooterAction;

	public DetailPageData(JSONObject json) {
		// Callers must check item for null before reading the post.
		this.item = json.optJSONObject("Item") == null ? null : new DetailItem(json.optJSONObject("Item"));
		this.tabOneList = new ReplyList(json.optJSONObject("TabOneList"));
		this.tabTwoList = new ReplyList(json.optJSONObject("TabTwoList"));
		this.replyAllAction = DetailData.action(json.optJSONObject("ReplyAllAction"));
		this.replyFooterAction = DetailData.action(json.optJSONObject("ReplyFooterAction"));
	}

	/** One page of replies and the action that loads the next, when there is one. */
	public static final class ReplyList implements Serializable {
		public ArrayList items;
		public ActionItem moreAction;

		ReplyList(JSONObject json) {
			// A missing list object becomes empty, giving an empty items list and a null
			// moreAction.
			json = json == null ? new JSONObject() : json;
			this.items = DetailItem.parseList(json.optJSONArray("Items"));
			this.moreAction = DetailData.action(json.optJSONObject("MoreAction"));
		}
	}
}
