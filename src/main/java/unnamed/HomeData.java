/*
 * Parses the home JSON into public fields in one constructor pass. Action lists go through
 * ActionItem.parseList, groups become ActionGroup objects, and the nested display and html-mode
 * objects get their own classes. Flags, strings and the notice fields are read directly. A missing
 * key gets org.json's default: an empty string, false or 0. A missing Notice object leaves all
 * three notice fields empty.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The start screen's content: the feature actions of the grid, the groups of the list, the page
 * shown instead when the home is a web page, the splash settings and the one-time notice.
 */
public final class HomeData {
	public ArrayList actions;
	public ArrayList groups = new ArrayList();
	public boolean hideAccount;
	public String webUrl;
	/** "hide" puts the login layout in place of the home. */
	public String loginGate;
	public DisplayConfig displayConfig;
	/** Set when the app is shown as a web app. */
	public HtmlModeParams htmlMode;
	public String noticeId;
	public String noticeMessage;
	public String noticeUrl;
	/** Unread messages, shown as a badge on item 250 in channel 26 builds. */
	public int unreadCount;
	/** The items of the generic screen's menu bar. */
	public ArrayList menuActions;
	/** The source ids of the phone login's two pages. */
	public String firstSourceId;
	public String secondSourceId;

	public HomeData(JSONObject json) {
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
		JSONArray array = json.optJSONArray("Groups");
		// The null test in the loop condition makes a missing Groups array leave groups as an
		// empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.groups.add(new ActionGroup(array.optJSONObject(i)));
		}
		this.hideAccount = json.optBoolean("HideAccount");
		this.webUrl = json.optString("WebUrl");
		this.loginGate = json.optString("LoginGate");
		// DisplayConfig is always built, and it receives null when the key is absent.
		this.displayConfig = new DisplayConfig(json.optJSONObject("DisplayConfig"));
		// Unlike displayConfig, htmlMode stays null when the key is absent, so null here means no
		// html mode was sent.
		this.htmlMode = json.optJSONObject("HtmlMode") == null ? null : new HtmlModeParams(json.optJSONObject("HtmlMode"));
		this.unreadCount = json.optInt("UnreadCount");
		this.menuActions = ActionItem.parseList(json.optJSONArray("MenuActions"));
		this.firstSourceId = json.optString("FirstSourceID");
		this.secondSourceId = json.optString("SecondSourceID");
		JSONObject notice = json.optJSONObject("Notice");
		this.noticeId = notice == null ? "" : notice.optString("ID");
		this.noticeMessage = notice == null ? "" : notice.optString("Message");
		this.noticeUrl = notice == null ? "" : notice.optString("Url");
	}
}
