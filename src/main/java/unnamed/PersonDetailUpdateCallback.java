/*
 * Refreshes the person detail view with its activity whenever the binding asks for a reload; it
 * does not restart the loader.
 */
package unnamed;

import cn.zhui.client3660921.view.PersonDetailPageView;

public final class PersonDetailUpdateCallback implements DetailBinding {
    private PersonDetailPageView view;

    public PersonDetailUpdateCallback(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onReload() {
        PersonDetailPageView.refreshDetail(view, PersonDetailPageView.getActivity(view));
    }
}
