/*
 * Holds one file part for an upload; the constructor keeps the byte array by reference, so later
 * changes the caller makes to it show here.
 */
package unnamed;

/** A file part of a multipart upload: its file name, bytes, form field name and content type. */
public final class UploadFile {
	public String fileName;
	public byte[] data;
	public String fieldName;
	public String contentType;

	public UploadFile(String fileName, byte[] data, String fieldName, String contentType) {
		this.fileName = fileName;
		this.data = data;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
}
