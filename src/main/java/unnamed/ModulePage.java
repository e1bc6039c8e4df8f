/*
 * Parses a module page reply into its status, title, HTML and background fields.
 */
package unnamed;

import android.graphics.Color;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A module page: its HTML, or when that is empty the background colour and image it is drawn with
 * natively.
 */
public final class ModulePage implements Serializable {
	public StatusResult status;
	public String title;
	public String html;
	/** 0 when the page names no colour. */
	public int backgroundColor;
	public String backgroundImage;

	public ModulePage(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.title = json.optString("Title");
		this.html = json.optString("Html");
		String color = json.optString("BackgroundColor");
		// Color.parseColor takes forms such as "#RRGGBB"; for example "#FF0000" gives 0xFFFF0000,
		// opaque red. An empty string skips parsing.
		this.backgroundColor = color.equals("") ? 0 : Color.parseColor(color);
		this.backgroundImage = json.optString("BackgroundImage");
	}
}
