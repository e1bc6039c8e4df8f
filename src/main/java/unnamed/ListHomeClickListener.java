/*
 * Home button listener of a list screen. It brings the app back to its main activity and closes
 * the screens opened above it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.main;
import cn.zhui.client3660921.view.CListView;

public final class ListHomeClickListener implements View.OnClickListener {
    private CListView listView;

    public ListHomeClickListener(CListView listView) {
        this.listView=listView;
    }

    @Override
    public final void onClick(View v) {
        // The list view's activity serves as both the intent's context and the starter.
        Intent mainIntent = new Intent(CListView.getActivity(this.listView), main.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing main activity and closes those above
        // it, instead of stacking a new one.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags keeps the CLEAR_TOP flag set on the line before; a second setFlags would
        // replace it.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CListView.getActivity(this.listView).startActivity(mainIntent);
    }
}
