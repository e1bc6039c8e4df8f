/*
 * Starts ShareActivity from the content view's context, passing the chosen action item and the
 * title of its action holder.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.ShareActivity;
import cn.zhui.client3660921.view.ContentShowView;

/**
 * Opens the share screen for one action.
 */
public final class ContentShareClickListener implements View.OnClickListener {

    /**
     * Supplies only the title shown on the share screen.
     */
    private ActionHolder actionHolder;
    private ActionItem item;
    /**
     * Its context is the activity that both builds the intent and starts the share screen.
     */
    private ContentShowView view;

    public ContentShareClickListener(ContentShowView view, ActionItem item, ActionHolder actionHolder) {
        this.view = view;
        this.item = item;
        this.actionHolder = actionHolder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.context, ShareActivity.class);
        // ActionItem must be Serializable or Parcelable to go into the extras.
        intent.putExtra("ActionItem", item);
        intent.putExtra("Title", actionHolder.title);
        view.context.startActivity(intent);
    }

}
