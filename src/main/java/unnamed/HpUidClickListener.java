package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Opens the user page for the shop's hpUid. For example, 42 becomes the parameter "&hpUid=42" on a
 * new TYPE_USER_PAGE action.
 */
public final class HpUidClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public HpUidClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		ActionItem action = new ActionItem();
		action.type = ActionItem.TYPE_USER_PAGE;
		action.actionParam = "&hpUid=" + WeShopDetailPageView.getDetail(view).shop.hpUid;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), action, null);
	}
}
