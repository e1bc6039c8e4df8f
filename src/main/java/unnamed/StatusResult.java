/*
 * Holds the status block of a server response; other results build one from their "StatusInfo"
 * object, and this constructor also accepts that object being absent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The "StatusInfo" object of a server response: whether the call succeeded, its message and title,
 * and the actions offered with it.
 */
public final class StatusResult implements Serializable {
	public boolean success;
	public String message = "";
	public String title = "";
	public ArrayList actions = new ArrayList();
	/** Set when the status dialog offers no retry after the actions. */
	public boolean noRetry;
	/** Set when the list has no further page. */
	public boolean allLoaded;
	/** Set when a failed page load offers no retry. */
	public boolean hideRetry;

	/**
	 * A null object returns early, leaving success and the three flags false, message and title
	 * empty and actions an empty list; missing keys give the same false and empty values through
	 * optBoolean and optString.
	 */
	public StatusResult(JSONObject json) {
		if (json == null) {
			return;
		}
		this.success = json.optBoolean("Success");
		this.message = json.optString("Message");
		this.title = json.optString("Title");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
		this.noRetry = json.optBoolean("NoRetry");
		this.allLoaded = json.optBoolean("AllLoaded");
		this.hideRetry = json.optBoolean("HideRetry");
	}
}
