/*
 * Parses an order list reply: the status, each Orders entry as an OrderGroup, and the page count.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One page of the user's orders. */
public final class MyOrderResult implements Serializable {
	public StatusResult status;
	public ArrayList orders = new ArrayList();
	/**
	 * Starts at 1 and stays 1 when PageInfo is missing. optInt also falls back to 1 when PageCount
	 * is absent or not a number.
	 */
	public int pageCount = 1;

	public MyOrderResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Orders");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.orders.add(new OrderGroup(array.optJSONObject(i)));
		}
		JSONObject paging = json.optJSONObject("PageInfo");
		if (paging != null) {
			this.pageCount = paging.optInt("PageCount", 1);
		}
	}
}
