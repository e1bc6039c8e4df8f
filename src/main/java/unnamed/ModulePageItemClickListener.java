/*
 * Handles a choice in the list shown for a failed status result. An index below the action count
 * launches that action. The next index reruns the module page loader on a new thread, unless the
 * result forbids a retry. Any other index does nothing. For example, with two actions, index 2
 * retries.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3660921.view.ModulePageView;

public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
    private ModulePageView view;
    private StatusResult result;
    private Context context;
    private CharSequence[] items;

    public ModulePageItemClickListener(ModulePageView view, StatusResult statusResult , Context context,  CharSequence[] sequences) {
        this.view = view;
        this.result = statusResult;
        this.context = context;
        this.items = sequences;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < result.actions.size()) {
            ActionLauncher.launch(context, (ActionItem)result.actions.get(which), null);
        }
        else if ((which == result.actions.size()) && (!result.noRetry)) {
            // The entry after the actions retries loading
            new Thread(ModulePageView.getLoader(view)).start();
        }
    }
}
