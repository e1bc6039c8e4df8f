/*
 * Shows a non-success module page status on the thread of the handler it is posted to, passing the
 * view's activity to showResult.
 */
package unnamed;

import cn.zhui.client3660921.view.ModulePageView;

final class ModulePageLoadResultPoster implements Runnable {
    private ModulePageLoader outer;
    private StatusResult result ;

    ModulePageLoadResultPoster (ModulePageLoader loader, StatusResult statusResult) {
        outer = loader;
        result = statusResult;
    }

    @Override
    public final void run() {
        outer.view.showResult(ModulePageView.getActivity(outer.view), result);
    }
}
