package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Opens the user page for the shop's alternate hpUid. For example, 42 gives the action parameter
 * "&hpUid=42" on a TYPE_USER_PAGE action.
 */
public final class HpUidAltClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public HpUidAltClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		ActionItem action = new ActionItem();
		action.type = ActionItem.TYPE_USER_PAGE;
		action.actionParam = "&hpUid=" + WeShopDetailPageView.getDetail(view).shop.altHpUid;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), action, null);
	}
}
