/*
 * Builds a status and a list of ReceiverInfo from a receiver-address response, one entry per
 * element of the Receivers array, in the server's order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The user's saved receiver addresses. */
public final class ReceiverAddress implements Serializable {
	public StatusResult status;
	public ArrayList list = new ArrayList();

	public ReceiverAddress(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Receivers");
		// A missing Receivers array leaves the list empty rather than null, because the null check
		// runs before each length call.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.list.add(new ReceiverInfo(array.optJSONObject(i)));
		}
	}
}
