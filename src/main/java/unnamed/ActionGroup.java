package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A group of actions. The home page lists groups; a form request answers with one group.
 */
public final class ActionGroup implements Serializable {
	public int groupId;
	public String title = "";
	public ArrayList items = new ArrayList();
	public StatusResult status;

	public ActionGroup(JSONObject json) {
		this.groupId = json.optInt("GroupID");
		this.title = json.optString("Title");
		this.items = ActionItem.parseList(json.optJSONArray("Items"));
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
	}
}
