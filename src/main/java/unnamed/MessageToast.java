/*
 * Carries a context and a text so that a worker thread can hand a short toast to runOnUiThread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows a message as a toast; posted from a request's thread. */
final class MessageToast implements Runnable {
	private Context context;
	private String message;

	MessageToast(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
	}
}
