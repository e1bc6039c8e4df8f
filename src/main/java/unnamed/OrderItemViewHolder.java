/*
 * Plain holder, filled by the adapter, for a reused row's image, texts and its two action buttons.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a product line of an order's detail. */
final class OrderItemViewHolder {
	ImageView image;
	TextView specText;
	TextView nameText;
	TextView descriptionText;
	TextView priceText;
	TextView quantityText;
	TextView firstActionButton;
	TextView secondActionButton;

	OrderItemViewHolder(OrderDetailAdapter adapter) {
	}
}
