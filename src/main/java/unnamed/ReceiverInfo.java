/*
 * Holds one receiver address and fills it key by key from a JSON object with optString, optInt and
 * optBoolean. Text fields default to empty strings.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A saved receiver address: who, how to reach them, where (with its region ids) and whether it is the default. */
public final class ReceiverInfo implements Serializable {
	public int receiverId;
	/**
	 * Text fields start as empty strings, so an instance built with the no-argument constructor
	 * never holds null text.
	 */
	public String receiverName = "";
	public String mobileNumber = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public String postCode = "";
	public String address = "";
	public String fullAddress = "";
	public int provinceId;
	public int cityId;
	public int districtId;
	public String provinceName = "";
	public String cityName = "";
	public String districtName = "";
	public boolean isDefault;

	/**
	 * Leaves every field at its initializer: empty text, zero ids and isDefault false.
	 */
	public ReceiverInfo() {
	}

	/**
	 * Absent keys take the org.json defaults: empty string for text, 0 for ids and false for
	 * IsDefault. For example, a missing ProvinceID reads as 0 rather than raising an error.
	 */
	public ReceiverInfo(JSONObject json) {
		this.receiverId = json.optInt("ReceiverID");
		this.receiverName = json.optString("ReceiverName");
		this.mobileNumber = json.optString("MobileNumber");
		this.areaCode = json.optString("AreaCode");
		this.phoneNumber = json.optString("PhoneNumber");
		this.phoneExt = json.optString("PhoneExt");
		this.postCode = json.optString("PostCode");
		this.address = json.optString("Address");
		this.fullAddress = json.optString("FullAddress");
		this.provinceId = json.optInt("ProvinceID");
		this.cityId = json.optInt("CityID");
		this.districtId = json.optInt("DistrictID");
		this.provinceName = json.optString("ProvinceName");
		this.cityName = json.optString("CityName");
		this.districtName = json.optString("DistrictName");
		this.isDefault = json.optBoolean("IsDefault");
	}
}
