/*
 * Caches the views of one review picture cell; the adapter argument is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one picture cell of a review. */
final class EvaluationHolder {
	ImageView image;
	TextView progressText;
	View mask;
	ImageView actionButton;

	EvaluationHolder(EvaluationAdapter adapter) {
	}
}
