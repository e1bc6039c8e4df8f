/*
 * Parses a map place into strings only, coordinates included. Every field is "" when the object is
 * missing or when a key is absent.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A place on the map: its coordinates in degrees (empty when unknown), and what its card shows.
 */
public final class MapInfo implements Serializable {
	public String latitude = "";
	public String longitude = "";
	public String title = "";
	public String key = "";
	public String cityId = "";
	public String address = "";
	public String hours = "";
	public String phone = "";
	public String imageUrl = "";

	public MapInfo(JSONObject json) {
		// A null object leaves every field at "".
		if (json == null) {
			return;
		}
		// The coordinates stay strings, so the caller must parse them before using them as
		// numbers.
		this.latitude = json.optString("Latitude");
		this.longitude = json.optString("Longitude");
		this.title = json.optString("Title");
		this.key = json.optString("Key");
		this.cityId = json.optString("CityID");
		this.address = json.optString("Address");
		this.hours = json.optString("Hours");
		this.phone = json.optString("Phone");
		this.imageUrl = json.optString("ImageUrl");
	}
}
