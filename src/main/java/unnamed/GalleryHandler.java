/*
 * A Handler whose constructor keeps nothing from the gallery passed in and whose message handling
 * defers to the base class.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3660921.view.CListGalleryView;

public final class GalleryHandler extends Handler 
{
	public GalleryHandler(CListGalleryView gallery)
	{	
	}
	@Override
	public final void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
	}
}
