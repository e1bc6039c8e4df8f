/*
 * Acts both as the button's click listener and as the dialog's item listener. onClick(View) opens
 * a list dialog of the entry's action titles, with itself as the item listener.
 * onClick(DialogInterface, int) then launches the action at the picked index.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/** The ">>" button of an entry with several actions: a menu of them, whose pick runs. */
final class MoreListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private SimpleListAdapter adapter;
	private ListEntry entry;

	MoreListener(SimpleListAdapter adapter, ListEntry entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view) {
		showMenu(this.adapter.activity, this.entry.actions, this);
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes titles, which were built in the same order as actions, so it picks the
		// matching action.
		ActionLauncher.launch(this.adapter.activity, (ActionItem) this.entry.actions.get(which), null);
	}

	/**
	 * Static and given its listener, so it needs no MoreListener instance.
	 */
	static void showMenu(Context context, ArrayList actions, DialogInterface.OnClickListener listener) {
		CharSequence[] titles = new CharSequence[actions.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((ActionItem) actions.get(i)).title;
		}
		new AlertDialog.Builder(context).setTitle(cn.zhui.client3660921.R.string.tip).setItems(titles, listener).show();
	}
}
