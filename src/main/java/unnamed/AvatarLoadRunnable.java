/*
 * Runnable that, when run, sets the user info view's action type to the user page and then starts
 * loading the shop user's avatar into the given round image view.
 */
package unnamed;

import cn.zhui.client3660921.component.RoundImageView;
import cn.zhui.client3660921.view.WeShopUserInfoView;

public final class AvatarLoadRunnable
        implements Runnable {
    private WeShopUserInfoView view;
    private ShopInfo info;
    private RoundImageView avatarView;

    public AvatarLoadRunnable(WeShopUserInfoView view, ShopInfo info, RoundImageView avatarView) {
        this.view = view;
        this.info = info;
        this.avatarView = avatarView;
    }

    public final void run() {
        WeShopUserInfoView.setActionType(this.view, ActionItem.TYPE_USER_PAGE);
        // Each of the four 70 dip conversions goes through the view's activity and gives the same
        // pixel value, used as both the requested URL size and the target size for a square
        // avatar; null goes where the detail page passes its default image.
        WeShopUserInfoView.getActivity(this.view).imageLoader.loadImage(WeShopUserInfoView.getActivity(this.view), ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(this.view), this.info.user.avatarUrl, DensityUtil.dip2px(WeShopUserInfoView.getActivity(this.view), 70.0F), DensityUtil.dip2px(WeShopUserInfoView.getActivity(this.view), 70.0F)), this.avatarView, null, DensityUtil.dip2px(WeShopUserInfoView.getActivity(this.view), 70.0F), DensityUtil.dip2px(WeShopUserInfoView.getActivity(this.view), 70.0F), null, 0);
    }
}
