/*
 * Fetches the person detail page in the background and binds its content to the view. A run does
 * nothing while the loading flag is set. On success it binds the content, clears the flag and
 * dismisses the progress dialog. A failed status is posted for display. Any exception clears the
 * flag, dismisses the progress dialog and posts an error dialog with a retry button.
 */
package unnamed;

import cn.zhui.client3660921.view.PersonDetailPageView;

public final class PersonDetailLoader implements Runnable {
    final PersonDetailPageView view;

    public PersonDetailLoader(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!PersonDetailPageView.isLoading(view)) {
            PersonDetailPageView.setLoading(view, true);
            ApiClient.logDebug("AppDebug", "StartLoadingHtml");
            try {
                // The request is built from the person's zid, action id and action parameter with
                // fixed values for the other arguments, and the person itself is passed in too.
                PersonDetailPageView.setDetail(view, ApiClient.fetchPage(PersonDetailPageView.getActivity(view), PersonDetailPageView.getPerson(view).zid, PersonDetailPageView.getPerson(view).actionId, "", PersonDetailPageView.getPerson(view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getPerson(view), true));
                ApiClient.logDebug("AppDebug", "EndLoadingHtml");
                if (PersonDetailPageView.getDetail(view).status.success) {
                    PersonDetailPageView.bindDetail(view, PersonDetailPageView.getActivity(view), PersonDetailPageView.getDetail(view).info.content);
                    PersonDetailPageView.setLoading(view, false);
                    PersonDetailPageView.getProgressDialog(view).dismiss();
                }
                else {
                    // On a failed status, this path leaves the loading flag and the progress
                    // dialog as they are.
                    PersonDetailPageView.getHandler(view).post(new PersonDetailResultPoster(this, PersonDetailPageView.getDetail(view).status));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                PersonDetailPageView.setLoading(view, false);
                PersonDetailPageView.getProgressDialog(view).dismiss();
                PersonDetailPageView.getHandler(view).post(new PersonDetailErrorDialog(this, e));
            }
        }
    }
}
