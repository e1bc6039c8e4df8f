package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A content page as the server answers it.
 */
public final class ActionHolder implements Serializable {
	public StatusResult status;

	public ActionHolder(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
	}
}
