/*
 * Keeps the album's position label and its touch setting in step with the gallery selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.AlbumActivity;

final class AlbumSelectListener implements AdapterView.OnItemSelectedListener 
{
	private AlbumView albumView;

	/**
	 * The activity argument is not stored; the listener reaches the activity through the album
	 * view.
	 */
	AlbumSelectListener(AlbumView view, AlbumActivity activity) 
	{
		albumView = view;
	}
	
	public final void onItemSelected(AdapterView parent,View view,int position,long id) 
	{
		// Touch handling is only enabled on the first image
		if (position == 0)
			albumView.activity.contentLayout.setTouchable(true);
		else
			albumView.activity.contentLayout.setTouchable(false);
		
		// The label counts from one, so selecting position 2 in a list of five pictures shows
		// "3/5".
		AlbumActivity.getIndexView(albumView.activity).setText((position + 1) + "/" + AlbumActivity.getPicList(albumView.activity).length);
	}
	
	public final void onNothingSelected(AdapterView parent) 
	{
	}
}
