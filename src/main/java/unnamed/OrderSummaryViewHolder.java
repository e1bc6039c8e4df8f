/*
 * Plain holder of the five text views on an order detail's summary line; every field starts null
 * and the constructor sets none of them.
 */
package unnamed;

import android.widget.TextView;

/** The views of the summary line of an order's detail. */
final class OrderSummaryViewHolder {
	TextView infoFirstText;
	TextView infoSecondText;
	TextView infoThirdText;
	TextView extraFirstText;
	TextView extraSecondText;

	OrderSummaryViewHolder(OrderDetailAdapter adapter) {
	}
}
