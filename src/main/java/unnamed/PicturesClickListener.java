package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Opens BaseActivity as a picture viewer for the detail's pictures. The intent carries the
 * pictures under "Pictures" and a new ActionItem of type 200002 under "ActionItem".
 */
public final class PicturesClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public PicturesClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), BaseActivity.class);
		intent.putExtra("Pictures", WeShopDetailPageView.getDetail(view).pictures);
		ActionItem action = new ActionItem();
		action.type = 200002;
		intent.putExtra("ActionItem", action);
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
