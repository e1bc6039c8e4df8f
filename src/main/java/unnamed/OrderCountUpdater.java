/*
 * Applies fetched order counts to the user info screen on the UI thread, where OrderCountLoader
 * posts it. It hides the loading view, then treats each of the five counts the same way: a
 * positive count shows its badge with the number, and zero or a negative count hides it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopUserInfoView;

final class OrderCountUpdater implements Runnable {
    private OrderCountLoader loader;
    private OrderCountResult response;

    OrderCountUpdater(OrderCountLoader loader, OrderCountResult orderCountResult) {
        this.loader = loader;
        this.response = orderCountResult;
    }

    public final void run() {
        // The loading view is hidden first, whatever the counts turn out to be.
        WeShopUserInfoView.getLoadingView(this.loader.view).setVisibility(View.GONE);

        // Trace: firstCount 3 shows the badge with the text "3"; firstCount 0 hides it.
        if (this.response.firstCount > 0) {
            WeShopUserInfoView.getFirstCountView(this.loader.view).setVisibility(View.VISIBLE);
            // Appending "" turns the int into text; TextView.setText(int) would instead look the
            // number up as a string resource id.
            WeShopUserInfoView.getFirstCountView(this.loader.view).setText(this.response.firstCount + "");
        } else
            WeShopUserInfoView.getFirstCountView(this.loader.view).setVisibility(View.GONE);

        if (this.response.secondCount > 0) {
            WeShopUserInfoView.getSecondCountView(this.loader.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getSecondCountView(this.loader.view).setText(this.response.secondCount + "");
        } else {
            WeShopUserInfoView.getSecondCountView(this.loader.view).setVisibility(View.GONE);
        }
        if (this.response.thirdCount > 0) {
            WeShopUserInfoView.getThirdCountView(this.loader.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getThirdCountView(this.loader.view).setText(this.response.thirdCount + "");
        } else {
            WeShopUserInfoView.getThirdCountView(this.loader.view).setVisibility(View.GONE);
        }
        if (this.response.fourthCount > 0) {
            WeShopUserInfoView.getFourthCountView(this.loader.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getFourthCountView(this.loader.view).setText(this.response.fourthCount + "");
        } else {
            WeShopUserInfoView.getFourthCountView(this.loader.view).setVisibility(View.GONE);
        }
        if (this.response.fifthCount > 0) {
            WeShopUserInfoView.getFifthCountView(this.loader.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getFifthCountView(this.loader.view).setText(this.response.fifthCount + "");
        } else {
            WeShopUserInfoView.getFifthCountView(this.loader.view).setVisibility(View.GONE);
        }

    }

}
