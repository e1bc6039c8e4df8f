/*
 * Reads the launch ad's settings from JSON, filling in defaults for a missing colour and hide
 * delay.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The launch ad of the hybrid start page: its background colour and image, the minutes that must
 * pass between two showings, how long it stays (ms), its display type (0: a tap opens its first
 * action), and whether touching it closes it.
 */
public final class AdvertInfo {
	public int bgColor;
	public String imageUrl;
	public int interval;
	public int hideDelay;
	public int displayType;
	public boolean touchToDismiss;
	public ArrayList actionItems;

	public AdvertInfo(Context context, JSONObject json) {
		// A missing BgColor gives white. A value that is present but malformed makes
		// Color.parseColor throw IllegalArgumentException, so construction fails.
		this.bgColor = Color.parseColor(json.optString("BgColor", "#FFFFFF"));
		this.imageUrl = ApiClient.buildImageUrl(context, json.optString("ImageUrl"), 0, 0);
		this.interval = json.optInt("Interval");
		// Without HideDelay the ad stays 3000 ms, three seconds.
		this.hideDelay = json.optInt("HideDelay", 3000);
		this.displayType = json.optInt("DisplayType");
		this.touchToDismiss = json.optBoolean("TouchToClose");
		// A missing Actions array gives an empty list.
		this.actionItems = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
