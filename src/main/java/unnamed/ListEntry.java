/*
 * Parses one list entry that opens a sub-list. Missing strings become "" and a missing Type
 * becomes 0.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * An entry of a list page that leads to a sub-list.
 */
public class ListEntry implements Serializable {
	public String title;
	public String id;
	/** Appended to the list's request when the entry is opened. */
	public String param;
	public String imageUrl;
	public int type;
	public ArrayList actions;

	public ListEntry(JSONObject json) {
		this.title = json.optString("Title");
		this.id = json.optString("ID");
		this.param = json.optString("Param");
		this.imageUrl = json.optString("ImageUrl");
		this.type = json.optInt("Type");
		// The actions are parsed from the entry's own Actions array.
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
