/*
 * Returns from the viewer list to the main activity when the row is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.main;

final class OpenMainClickListener implements View.OnClickListener 
{
	private ItemListAdapter adapter;
	
	OpenMainClickListener(ItemListAdapter listAdapter)
	{
		this.adapter = listAdapter;
	}
	
	@Override
	public final void onClick(View v) {
    	Intent intent = new Intent(adapter.context, main.class);
    	// CLEAR_TOP with SINGLE_TOP finishes the activities above an existing main instance and
    	// hands that instance the intent, instead of starting a second copy.
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	adapter.context.startActivity(intent);
	}
}
