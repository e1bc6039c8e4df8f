/*
 * A plain holder with one package-visible field, set and read by the code that builds the rows.
 */
package unnamed;

import android.widget.TextView;

/** The name view of a region picker row. */
final class CityItemViewHolder {
	TextView nameText;
}
