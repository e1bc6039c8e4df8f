/*
 * Runs on the UI thread after GalleryFetchTask receives a failed status, passing the gallery's
 * activity and the status to the gallery's showError.
 */
package unnamed;

import cn.zhui.client3660921.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted when the server returns a failed status. It shows that status through the gallery's error
 * display.
 */
final class GalleryStatusRunnable implements Runnable 
{
	private GalleryFetchTask owner;
	private StatusResult info;
	private String text;
	GalleryStatusRunnable(GalleryFetchTask owner,StatusResult info,String text)
	{
		this.owner = owner;
		this.info = info;
		this.text = text;
	}
	@Override
	public final void run() 
	{
		// The activity is read from the gallery when the runnable runs, not when it is built.
		owner.gallery.showError(CListGalleryView.getActivity(owner.gallery), info);
		ArrayList<HashMap<String,Object>> data = new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object> item;
		item = new HashMap<String,Object>();
		item.put("text", text);
		data.add(item);
	}
}
