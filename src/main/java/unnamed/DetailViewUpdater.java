/*
 * Fills the shop detail screen from the shop held by the detail view, and does nothing if no shop
 * is set. Each field is written only when it is non-empty. The name, hours and phone instead fall
 * back to a default title, a fixed placeholder and a resource string. It also loads the shop image
 * and web page when their URLs are non-empty, and sets the badge. Because it touches views, it has
 * to run on the UI thread, as Android requires.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopAroundDetailView;

public final class DetailViewUpdater implements Runnable {
    private WeShopAroundDetailView view;

    public DetailViewUpdater(WeShopAroundDetailView view) {
        this.view = view;
    }


    @Override
    public final void run() {
        if (WeShopAroundDetailView.getShop(view) != null) {
            // Every shop field must be non-null, because each one is tested with equals(""), which
            // throws on null.
            if (!WeShopAroundDetailView.getShop(view).name.equals("")) {
                WeShopAroundDetailView.getNameView(view).setText(WeShopAroundDetailView.getShop(view).name);
                WeShopAroundDetailView.getActivity(view).setTitleText(WeShopAroundDetailView.getShop(view).name);
            }
            else {
                WeShopAroundDetailView.getActivity(view).setTitle(R.string.around_detail_default_title);
            }
            if (!WeShopAroundDetailView.getShop(view).imageUrl.equals("")) {
                WeShopAroundDetailView.getActivity(view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(view), WeShopAroundDetailView.getShop(view).imageUrl, WeShopAroundDetailView.getImageView(view), null, 70, 70, "", 0);
            }
            if (!WeShopAroundDetailView.getShop(view).hours.equals("")) {
                // Hours are shown after a fixed label. When they are empty, the same label is
                // followed by a fixed placeholder.
                WeShopAroundDetailView.getHoursView(view).setText("营业时间: " + WeShopAroundDetailView.getShop(view).hours);
            }
            else {
                WeShopAroundDetailView.getHoursView(view).setText("营业时间: 暂无" );
            }
            if (!WeShopAroundDetailView.getShop(view).summary.equals("")) {
                // Empty summary, subtitle and remark values leave whatever text those views
                // already had.
                WeShopAroundDetailView.getSummaryView(view).setText(WeShopAroundDetailView.getShop(view).summary );
            }
            if (!WeShopAroundDetailView.getShop(view).subtitle.equals("")) {
                WeShopAroundDetailView.getSubtitleView(view ).setText(WeShopAroundDetailView.getShop(view).subtitle);
            }
            if (!WeShopAroundDetailView.getShop(view).phone.equals("")) {
                WeShopAroundDetailView.getPhoneView(view).setText(WeShopAroundDetailView.getShop(view).phone);
            }
            else {
                WeShopAroundDetailView.getPhoneView(view).setText(R.string.around_detail_no_phone);
            }
            if (!WeShopAroundDetailView.getShop(view).url.equals("")) {
                WeShopAroundDetailView.getWebView(view).loadUrl(WeShopAroundDetailView.getShop(view).url);
            }
            if (!WeShopAroundDetailView.getShop(view).remark.equals("")) {
                WeShopAroundDetailView.getRemarkView(view).setText(WeShopAroundDetailView.getShop(view).remark );
            }
            // badgeType 1 shows a one-character badge on the configured background color. Any
            // other value hides the badge but keeps its space, since INVISIBLE is used and not
            // GONE.
            switch (WeShopAroundDetailView.getShop(view).badgeType) {
                case 1:
                    WeShopAroundDetailView.getBadgeView(view).setText("折");
                    WeShopAroundDetailView.getBadgeView(view).setBackgroundColor(view.getResources().getColor(R.color.around_badge_bg));
                    break;
                default:
                    WeShopAroundDetailView.getBadgeView(view).setVisibility(View.INVISIBLE);
            }
        }
    }
}
