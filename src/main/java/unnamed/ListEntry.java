package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An entry of a list page that leads to a sub-list.
 */
public final class ListEntry implements Serializable {
	public String title;

	public ListEntry(JSONObject json) {
		this.title = json.optString("Title");
	}
}
