/*
 * Shows a non-success person detail status on the handler's thread, passing the view's activity to
 * showResult.
 */
package unnamed;

import cn.zhui.client3660921.view.PersonDetailPageView;

final class PersonDetailResultPoster implements Runnable {
    private PersonDetailLoader outer;
    private StatusResult result;

    PersonDetailResultPoster (PersonDetailLoader loader, StatusResult statusResult) {
        outer = loader;
        result = statusResult;
    }

    @Override
    public final void run() {
        outer.view.showResult(PersonDetailPageView.getActivity(outer.view), result);
    }
}
