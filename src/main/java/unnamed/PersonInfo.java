package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A person's page: its profile content (HTML). */
public final class PersonInfo implements Serializable {
	public String content;

	PersonInfo(JSONObject json) {
		this.content = json.optString("Content");
	}
}
