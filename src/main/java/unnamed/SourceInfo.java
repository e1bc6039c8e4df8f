/*
 * Parses one form field from JSON with optInt and optString, so absent keys give type 0 and empty
 * text. The options come from ActionBuildResult.parseOptions, and the group is set only when a
 * Group object is present.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One field of a server-defined form: what it asks for (its type), the key its value is sent
 * under, its choices, and for a dependent choice field the catalog its choices come from.
 */
public final class SourceInfo implements Serializable {
	/**
	 * Codes that the Type value is matched against. A missing Type reads as 0, the same as
	 * TYPE_TEXT.
	 */
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_MULTILINE = 1;
	public static final int TYPE_NUMBER = 2;
	public static final int TYPE_SPINNER = 3;
	public static final int TYPE_CHECKBOX = 4;
	public static final int TYPE_IMAGE = 5;
	public static final int TYPE_PHOTO = 6;
	public static final int TYPE_FILE = 7;
	public static final int TYPE_COMMENT = 8;

	public int type;
	public String key = "";
	public String title = "";
	public String value = "";
	public String sourceId = "";
	public String imageUrl = "";
	/** The catalog this field's choices are reloaded from when the field named parentKey changes. */
	public String catalogId = "";
	public String parentKey = "";
	public ArrayList options = new ArrayList();
	/** The actions a card of the form offers. */
	public ActionGroup group;

	public SourceInfo(JSONObject json) {
		this.type = json.optInt("Type");
		this.key = json.optString("Key");
		this.title = json.optString("Title");
		this.value = json.optString("Value");
		this.sourceId = json.optString("SourceID");
		this.imageUrl = json.optString("ImageUrl");
		// Read from the key spelled CataLogID, with that casing.
		this.catalogId = json.optString("CataLogID");
		this.parentKey = json.optString("ParentKey");
		// Replaces the empty list set at declaration with whatever parseOptions returns.
		this.options = ActionBuildResult.parseOptions(json.optJSONArray("Options"));
		// group stays null when Group is absent, so callers must check it before use.
		if (json.optJSONObject("Group") != null) {
			this.group = new ActionGroup(json.optJSONObject("Group"));
		}
	}
}
