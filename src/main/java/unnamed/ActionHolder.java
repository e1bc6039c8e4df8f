/*
 * Parses a content page answer. The three nested parts are built only when their JSON objects are
 * present, so only the ones the server sent are non-null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A content page as the server answers it: its title, one page of its HTML, how many pages it has,
 * the address of the original article, and the actions its "action:N" links run.
 */
public final class ActionHolder implements Serializable {
	public StatusResult status;
	public String title;
	public String content;
	public int pageCount;
	public String orgUrl;
	public ArrayList actions;
	/** A product page, a post page and a person's page, as the page is one of them. */
	public DetailData detail;
	public DetailPageData post;
	public PersonInfo info;

	public ActionHolder(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.title = json.optString("Title");
		this.content = json.optString("Content");
		// A missing page count is taken as 1, so a single-page answer needs no count.
		this.pageCount = json.optInt("PageCount", 1);
		this.orgUrl = json.optString("OrgURL");
		// A missing Actions array gives an empty list rather than null.
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
		this.detail = json.optJSONObject("Detail") == null ? null : new DetailData(json.optJSONObject("Detail"));
		this.post = json.optJSONObject("Post") == null ? null : new DetailPageData(json.optJSONObject("Post"));
		this.info = json.optJSONObject("Info") == null ? null : new PersonInfo(json.optJSONObject("Info"));
	}
}
