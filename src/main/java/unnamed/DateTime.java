/*
 * Wraps a server date-time string and trims it to minutes for display.
 */
package unnamed;

import java.io.Serializable;

/** A date and time as the server writes it, "yyyy-MM-dd HH:mm:ss". */
public final class DateTime implements Serializable {
	private String value;

	public DateTime(String value) {
		this.value = value;
	}

	/** The date and time to the minute. */
	public String format() {
		// Cutting at 16 characters keeps "yyyy-MM-dd HH:mm" and drops ":ss". Values of 16
		// characters or fewer are returned unchanged.
		return this.value.length() > 16 ? this.value.substring(0, 16) : this.value;
	}
}
