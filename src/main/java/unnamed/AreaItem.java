/*
 * An area record parsed from the server's ID and Name fields, which can be passed between screens
 * as a Parcelable or Serializable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

/** A province, city or district of the region picker. */
public final class AreaItem implements Parcelable, Serializable {
	public int id;
	public String name;

	public AreaItem(JSONObject json) {
		// A missing ID gives 0 and a missing Name gives an empty string.
		this.id = json.optInt("ID");
		this.name = json.optString("Name");
	}

	/**
	 * Reads in the order writeToParcel writes, id then name; changing one order without the other
	 * mixes up the fields.
	 */
	private AreaItem(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.id);
		out.writeString(this.name);
	}

	public static final Parcelable.Creator<AreaItem> CREATOR = new Parcelable.Creator<AreaItem>() {
		@Override
		public AreaItem createFromParcel(Parcel in) {
			return new AreaItem(in);
		}

		@Override
		public AreaItem[] newArray(int size) {
			return new AreaItem[size];
		}
	};
}
