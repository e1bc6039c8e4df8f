/*
 * Lets a review picture travel between screens as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order: type, id, progress, failed.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture chosen for a review: type 1 is a photo of the device (its id is the file's path), type
 * 3 the "add picture" cell that ends the list. progress is its upload's percentage, failed 1 once
 * the upload has failed.
 */
public final class AlbumPhoto implements Parcelable {
	public int type;
	public String id;
	public int progress;
	public int failed;

	public AlbumPhoto(int type, String id) {
		this.type = type;
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.type);
		out.writeString(this.id);
		out.writeInt(this.progress);
		out.writeInt(this.failed);
	}

	public static final Parcelable.Creator<AlbumPhoto> CREATOR = new Parcelable.Creator<AlbumPhoto>() {
		@Override
		public AlbumPhoto createFromParcel(Parcel in) {
			// The first two reads feed the constructor in argument order, which Java evaluates
			// left to right, so type is read before id, as they were written.
			AlbumPhoto photo = new AlbumPhoto(in.readInt(), in.readString());
			photo.progress = in.readInt();
			photo.failed = in.readInt();
			return photo;
		}

		@Override
		public AlbumPhoto[] newArray(int size) {
			return new AlbumPhoto[size];
		}
	};
}
