/*
 * Runs on the UI thread for a PageLoader whose fetched status was not successful. It passes the
 * status result and the view's activity to the view's showStatus.
 */
package unnamed;

import cn.zhui.client3660921.view.CListGridImgTxtView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted by PageLoader when the fetched status is not successful. Shows that status through the
 * view.
 */
final class GridImgTxtStatusRunnable implements Runnable {
    private PageLoader owner;
	private StatusResult result;
	private String text;
    GridImgTxtStatusRunnable(PageLoader loader, StatusResult result, String text) {
        this.owner = loader;
        this.result = result;
        this.text =text;
    }

    @Override
    public final void run() {
        this.owner.view.showStatus(CListGridImgTxtView.activity(this.owner.view), result);
        ArrayList rows = new ArrayList();
        HashMap row = new HashMap();
        row.put("text", text);
        rows.add(row);
    }
}
