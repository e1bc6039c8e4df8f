/*
 * Parses one action group from JSON. Home page groups use its id, title and items; a form answer
 * fills its status, show type, fields, actions, data and token.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A group of actions. The home page lists groups; a form request answers with one group.
 */
public final class ActionGroup implements Serializable {
	public int groupId;
	public String title = "";
	public ArrayList items = new ArrayList();
	public StatusResult status;
	/** A form: 0 lists its fields with a row of action buttons, 1 shows each field as a card. */
	public int showType;
	public ArrayList fields = new ArrayList();
	public ArrayList actions = new ArrayList();
	public ActionData data;
	/** Names the form when its values are submitted. */
	public String token = "";

	public ActionGroup(JSONObject json) {
		this.groupId = json.optInt("GroupID");
		this.title = json.optString("Title");
		this.items = ActionItem.parseList(json.optJSONArray("Items"));
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.showType = json.optInt("ShowType");
		JSONArray array = json.optJSONArray("Fields");
		// A missing Fields array leaves the list empty. Each entry becomes a SourceInfo field
		// definition, kept in the order the server sent.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.fields.add(new SourceInfo(array.optJSONObject(i)));
		}
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
		// data stays null when the answer has no Data object, so any reader must check it before
		// use.
		if (json.optJSONObject("Data") != null) {
			this.data = new ActionData(json.optJSONObject("Data"));
		}
		this.token = json.optString("Token");
	}
}
