/*
 * Loads the member's avatar into the user info screen's avatar view through the activity's image
 * loader. ApiClient builds the URL for a 70 dp square, and the loader is given the same 70 dp size
 * converted by DensityUtil.dip2px. The requested and displayed sizes therefore match.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopUserInfoView;

//头像load
public final class UserInfoAvatarLoader implements Runnable {
    public UserInfoAvatarLoader(WeShopUserInfoView userInfoView) {
        this.view = userInfoView;
    }

    public final void run() {
        WeShopUserInfoView.getActivity(view).imageLoader.loadImage(WeShopUserInfoView.getActivity(view),
                ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(view),
                        WeShopUserInfoView.getMember(view).avatarUrl,
                        DensityUtil.dip2px(WeShopUserInfoView.getActivity(view), 70f),
                        DensityUtil.dip2px(WeShopUserInfoView.getActivity(view), 70f)),
                WeShopUserInfoView.getAvatarView(view), null,
                DensityUtil.dip2px(WeShopUserInfoView.getActivity(view), 70f),
                DensityUtil.dip2px(WeShopUserInfoView.getActivity(view), 70f),
                null, 0);
    }

    private WeShopUserInfoView view;

}
