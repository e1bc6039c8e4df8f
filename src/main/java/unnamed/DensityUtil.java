/*
 * Converts density-independent pixels to pixels of the device screen.
 */
package unnamed;

import android.content.Context;

public final class DensityUtil {

	/** Density-independent pixels in pixels of this screen, rounded. */
	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before the int cast rounds the result: 3dp at density 1.5 gives 4.5 + 0.5 =
		// 5.0, so 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
