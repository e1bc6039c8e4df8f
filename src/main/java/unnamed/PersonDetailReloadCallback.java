/*
 * Hands the person detail view's loaded page data to its activity once the detail data is ready.
 */
package unnamed;

import cn.zhui.client3660921.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements DetailCallback {
    private PersonDetailPageView view;

    public PersonDetailReloadCallback(PersonDetailPageView view) {
        this.view = view;
    }
    @Override
    public final void onDataReady() {
        PersonDetailPageView.getActivity(view).handlePageData(PersonDetailPageView.getDetail(view));
    }
}
