/*
 * Reads a form's Title and Extra from the server's Data object. A missing key leaves an empty
 * string, since optString gives "" then.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * What a form tells its screen: the title the header shows and the parameter its cards' actions
 * carry.
 */
public final class ActionData implements Serializable {
	public String title = "";
	public String extra = "";

	public ActionData(JSONObject json) {
		this.title = json.optString("Title");
		this.extra = json.optString("Extra");
	}
}
