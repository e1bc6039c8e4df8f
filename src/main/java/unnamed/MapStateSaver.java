package unnamed;

import android.os.Bundle;

/** Writes a screen view's state into the bundle its activity saves. */
public interface MapStateSaver {
	void saveState(Bundle bundle);
}
