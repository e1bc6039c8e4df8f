package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One row of a list page.
 */
public final class FeedItem implements Serializable {
	public String title;
	public String summary;
	public String imageUrl;
	public ArrayList actions;
	/** The action that removes this row, when it can be removed. */
	public ActionItem deleteAction;
	/** What the row carries besides its text, such as its place on a map. */
	public FeedDetail detail;

	public FeedItem(JSONObject json) {
		this.title = json.optString("Title");
		this.summary = json.optString("Summary");
		this.imageUrl = json.optString("ImageUrl");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
		JSONObject delete = json.optJSONObject("DeleteAction");
		this.deleteAction = delete == null ? null : ActionItem.parse(delete);
		this.detail = new FeedDetail(json.optJSONObject("Detail"));
	}
}
