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
    GridImgTxtStatusRunnable(PageLoader paramCListGridImgTxtView, StatusResult result, String text) {
        this.owner = paramCListGridImgTxtView;
        this.result = result;
        this.text =text;
    }

    @Override
    public final void run() {
        this.owner.view.showStatus(CListGridImgTxtView.activity(this.owner.view), result);
        ArrayList localArrayList = new ArrayList();
        HashMap localHashMap = new HashMap();
        localHashMap.put("text", text);
        localArrayList.add(localHashMap);
    }
}
