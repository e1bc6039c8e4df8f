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

	public ActionHolder(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.title = json.optString("Title");
		this.content = json.optString("Content");
		this.pageCount = json.optInt("PageCount", 1);
		this.orgUrl = json.optString("OrgURL");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
