/*
 * Handles the positive button of the update notice. It records the notice's id and check date in
 * the activity's preferences and, when the notice carries a URL, opens it with an ACTION_VIEW
 * intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3660921.main;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    private UpdateDialogRunnable parent;

    OpenUrlClickListener(UpdateDialogRunnable dialogRunnable) {
        this.parent = dialogRunnable;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // These values are stored even when the URL is empty.
        main.getPrefs(this.parent.activity).putString("NotifyLastID", this.parent.lastId);
        main.getPrefs(this.parent.activity).putString("NotifyLastCheckDate", this.parent.lastCheckDate);
        if (!this.parent.url.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.parent.url));
            this.parent.activity.startActivity(intent);
        }
    }
}
