/*
 * Reads the web-app mode block of the home data once, at construction, into plain public fields.
 * The object is Serializable so it can travel between screens.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The home data's web-app mode: the page the app opens with, whether it has its toolbar and
 * floating buttons, whether touching the page brings the floating buttons back in place of the
 * toolbar, and the actions its "action:N" links and the "zhuievent" bridge run.
 */
public final class HtmlModeParams implements Serializable {
	public String startUrl;
	public boolean showToolbar;
	public boolean floatMenu;
	public ArrayList actions;

	public HtmlModeParams(JSONObject json) {
		// optString and optBoolean fall back to "" and false, so a missing key gives an empty
		// start page and both features off.
		this.startUrl = json.optString("StartUrl");
		this.showToolbar = json.optBoolean("ShowToolbar");
		this.floatMenu = json.optBoolean("FloatMenu");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
