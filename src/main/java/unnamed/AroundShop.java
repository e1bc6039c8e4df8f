/*
 * Copies one object of the server's Shops array into plain public fields, Serializable so it can
 * be passed whole between screens.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A nearby shop: what its row and its detail page show.
 */
public final class AroundShop implements Serializable {
	public int id;
	public String name;
	public String imageUrl;
	public String hours;
	public String label;
	public String summary;
	public String subtitle;
	public String phone;
	public String url;
	public String remark;
	public int badgeType;

	public AroundShop(JSONObject json) {
		// Each missing string key becomes an empty string and each missing number 0, so no field
		// here is ever null.
		this.id = json.optInt("ID");
		this.name = json.optString("Name");
		this.imageUrl = json.optString("ImageUrl");
		this.hours = json.optString("Hours");
		this.label = json.optString("Label");
		this.summary = json.optString("Summary");
		this.subtitle = json.optString("Subtitle");
		this.phone = json.optString("Phone");
		this.url = json.optString("Url");
		this.remark = json.optString("Remark");
		this.badgeType = json.optInt("BadgeType");
	}
}
