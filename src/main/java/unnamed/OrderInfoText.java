/*
 * Parses the First, Second and Third strings. A null object leaves all three empty rather than
 * null.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** Up to three lines of text of an order's summary. */
public final class OrderInfoText implements Serializable {
	public String first = "";
	public String second = "";
	public String third = "";

	public OrderInfoText(JSONObject json) {
		if (json != null) {
			this.first = json.optString("First");
			this.second = json.optString("Second");
			this.third = json.optString("Third");
		}
	}
}
