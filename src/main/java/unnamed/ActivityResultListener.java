/*
 * Has the same parameters as Activity.onActivityResult, so a host can pass its results on
 * unchanged.
 */
package unnamed;

import android.content.Intent;

/** Receives the results that reach the activity hosting a screen's view. */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
