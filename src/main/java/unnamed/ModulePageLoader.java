/*
 * Loads a module page in the background and routes the outcome. A run is skipped while the loading
 * flag is already set, so overlapping starts do nothing. On success it shows the page and
 * dismisses the progress dialog. A failed status is posted as a result. An exception clears the
 * flag, dismisses the progress dialog and posts an error dialog with a retry button.
 */
package unnamed;

import cn.zhui.client3660921.view.ModulePageView;

public final class ModulePageLoader implements Runnable {
    final ModulePageView view;

    public ModulePageLoader(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {

        try {
            if (!ModulePageView.isLoading(view)) {
                ModulePageView.setLoading(view, true);
                ModulePageView.setPage(view, ApiClient.loadModulePage(ModulePageView.getActivity(view), ModulePageView.getModuleId(view), ModulePageView.getPageId(view)));
                if (!ModulePageView.getPage(view).status.success) {
                    ModulePageView.getResultHandler(view).post(new ModulePageLoadResultPoster(this, ModulePageView.getPage(view).status));
                }
                else {
                    ModulePageView.showPage(view);
                    ModulePageView.getProgressDialog(view).dismiss();
                }

            }
        }
        catch (Exception e) {
            e.printStackTrace();
            ModulePageView.setLoading(view, false);
            ModulePageView.getProgressDialog(view).dismiss();
            ModulePageView.getErrorHandler(view).post(new ModulePageErrorDialog(this, e));
        }
    }
}
