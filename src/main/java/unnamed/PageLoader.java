/*
 * Background runnable that loads one page for the view. It sets the loading flag and fetches the
 * page through ApiClient.loadList with the request params, page index and cache flag. A failed
 * status is posted to the view's handler with its message; success goes to onDataLoaded. An
 * exception dismisses the dialog, clears the loading flag and posts the error.
 */
package unnamed;

import cn.zhui.client3660921.view.CListGridImgTxtView;

public final class PageLoader implements Runnable {
    /**
     * Package-visible so the posted status and error runnables can reach the view.
     */
    final CListGridImgTxtView view;

    public PageLoader(CListGridImgTxtView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CListGridImgTxtView.setLoading(this.view, true);
        try {
        	CListGridImgTxtView.setResult(this.view, ApiClient.loadList(CListGridImgTxtView.activity(this.view), CListGridImgTxtView.requestParams(this.view), "", CListGridImgTxtView.getPageIndex(this.view), 0,CListGridImgTxtView.useCache(this.view)));
            // The first-load flag is cleared only when loadList returns, not when it throws.
            CListGridImgTxtView.setFirstLoad(this.view, false);
            if (!CListGridImgTxtView.getListData(this.view).status.success) {
            	CListGridImgTxtView.handler(this.view).post(new GridImgTxtStatusRunnable(this, CListGridImgTxtView.getListData(this.view).status,
            			CListGridImgTxtView.getListData(this.view).status.message));
            } else {
            	CListGridImgTxtView.onDataLoaded(this.view);
            }
        } catch (Exception e) {
        	CListGridImgTxtView.getLoadingDialog(this.view).dismiss();
        	CListGridImgTxtView.setLoading(this.view, false);
        	CListGridImgTxtView.handler(this.view).post(new GridImgTxtErrorRunnable(this, e));
        }
    }
}
