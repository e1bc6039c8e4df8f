/*
 * Reloads the list after an activity started with request code 60234, which ContentOpenTask uses
 * for open mode 1, returns. This happens only for action code 261: it empties the adapter and
 * refetches on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.view.CListView;

public final class ListActivityResultListener implements ActivityResultListener 
{
	final CListView list;
	private ActionItem item;
    public ListActivityResultListener(CListView list,ActionItem item) 
    {
		this.list = list;
		this.item = item;
	}
    
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if(requestCode==60234&&this.item.actionCode == 261)
		{
			CListView.getListAdapter(this.list).items.clear();
			// The adapter is emptied before the background reload so stale rows disappear at once.
			CListView.getListAdapter(this.list).notifyDataSetChanged();
			new Thread(new ListReloadTask(this)).start();
		}
	}
}
