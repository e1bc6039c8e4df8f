/*
 * One callback the host calls with the Bundle it will save, for the view to write into.
 */
package unnamed;

import android.os.Bundle;

/**
 * Saves what a screen's view must keep into the activity's saved state.
 */
public interface MapStateSaver {
	void saveState(Bundle state);
}
