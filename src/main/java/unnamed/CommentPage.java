package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A page of comments. */
public final class CommentPage implements Serializable {
	public StatusResult status;
	public ArrayList items = new ArrayList();

	public CommentPage(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new CommentItem(array.optJSONObject(i)));
		}
	}
}
