/*
 * Reads a catalog answer into its status and the list of choices that a form field offers.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The choices of a form field as the catalog request answers them.
 */
public final class ActionBuildResult {
	public StatusResult status;
	public ArrayList items;

	public ActionBuildResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.items = parseOptions(json.optJSONArray("Items"));
	}

	/** Choices given as {"Label", "Value"}; a missing array gives an empty list. */
	static ArrayList parseOptions(JSONArray array) {
		ArrayList list = new ArrayList();
		// The null check sits in the loop condition, so a missing Items array gives zero passes.
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each choice is built from its Label alone. Its Value is set on the next line, read
			// again from the same array entry.
			OptionItem option = new OptionItem(null, array.optJSONObject(i).optString("Label"), 0);
			option.value = array.optJSONObject(i).optString("Value");
			list.add(option);
		}
		return list;
	}
}
