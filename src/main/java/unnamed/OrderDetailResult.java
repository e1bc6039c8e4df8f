/*
 * Parses an order detail reply: the status, each Items entry as an OrderItem, the Info and Extra
 * summaries, and the Actions list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** An order's detail: its lines, its summary texts and the actions on the whole order. */
public final class OrderDetailResult implements Serializable {
	public StatusResult status;
	public ArrayList items = new ArrayList();
	public OrderInfoText info;
	public OrderInfoText extra;
	public ArrayList actions;

	public OrderDetailResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new OrderItem(array.optJSONObject(i)));
		}
		// OrderInfoText accepts null, so a missing Info or Extra gives three empty strings.
		this.info = new OrderInfoText(json.optJSONObject("Info"));
		this.extra = new OrderInfoText(json.optJSONObject("Extra"));
		// Built by ActionItem.parseList from an array that may be absent.
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
