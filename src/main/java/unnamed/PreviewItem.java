/*
 * Reads a chat image's id, URL, name and send time from JSON. The time keeps the server text and
 * formats it only when asked.
 */
package unnamed;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * An image sent in a chat, as its preview panel shows it: the image, its name and when it was sent.
 */
public final class PreviewItem implements Serializable {
	public long id;
	public String imageUrl;
	public String name;
	public Time time;

	public PreviewItem(JSONObject json) {
		this.id = json.optLong("ID");
		this.imageUrl = json.optString("ImageUrl");
		this.name = json.optString("Name");
		this.time = new Time(json.optString("Time"));
	}

	/** A server time ("yyyy-MM-dd HH:mm:ss"), shown as month, day and minute. */
	public static final class Time implements Serializable {
		private String value;

		Time(String value) {
			this.value = value;
		}

		public String format() {
			try {
				// Parses the full form and prints it again without the year or seconds.
				return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
						.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(this.value));
			} catch (ParseException e) {
				// Text that does not parse, including an empty string, is returned as received.
				return this.value;
			}
		}
	}
}
