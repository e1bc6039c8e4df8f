/*
 * Buy button handler for WeShopDetailPageView. While the SKU panel is collapsed a click opens it,
 * turns the arrow and starts HeightAnimationTask. Once it is open, a click checks login through
 * AppUtil and launches a buy action whose params extend the page's own action params with the
 * selected SKU id and the number picker's count.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * 购买按钮点击：规格面板未展开时先展开，否则提交购买
 */
public final class GoodsBuyClickListener implements View.OnClickListener
{
    /**
     * Keeps the page so the click can read and change its SKU panel and buy state.
     */
    public GoodsBuyClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    /**
     * The first tap only opens the SKU panel; a tap while it is open buys.
     */
    public final void onClick(View v) {
        // The collapse check comes first, so a logged-out user can still open the panel; login is
        // checked only when buying.
        if(WeShopDetailPageView.isCollapsed(view))
        {
            WeShopDetailPageView.getExpandView(view).setVisibility(View.VISIBLE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // View.setRotation exists only from API 11, so older devices skip the arrow turn.
                WeShopDetailPageView.getArrowView(view).setRotation(180F);
            }
            // Same expand sequence as the add-to-cart button: the panel's current height, made
            // non-negative, and 15 go to HeightAnimationTask.
            new HeightAnimationTask(view).execute(new Integer[] {
                Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(view).getHeight())), Integer.valueOf(15)
            });
        } else
        if(AppUtil.checkLogin(WeShopDetailPageView.getActivity(view)))
        {
            // Adds the chosen SKU and count to the action parameters, e.g. "p" becomes
            // "p&SkuID=5&BuyCount=2".
            String actionParam = WeShopDetailPageView.getAction(view).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(view) + "&BuyCount=" + WeShopDetailPageView.getNumberPicker(view).getValue();
            // A fresh ActionItem is built, so the page's own action, whose params were only read
            // above, is left unchanged.
            ActionItem action = new ActionItem();
            action.type = ActionItem.TYPE_BUY;
            action.actionParam = actionParam;
            ActionLauncher.launch(WeShopDetailPageView.getActivity(view), action, null);
        }
    }

    /**
     * Set once in the constructor; all page state is read through WeShopDetailPageView's static
     * accessors at click time.
     */
    private WeShopDetailPageView view;
}
