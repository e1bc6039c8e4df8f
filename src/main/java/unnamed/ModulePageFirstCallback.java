/*
 * Completes the module page's refresh once the detail data is ready, without loading anything
 * again.
 */
package unnamed;

import cn.zhui.client3660921.view.ModulePageView;

public final class ModulePageFirstCallback implements DetailCallback {
    private ModulePageView view;

    public ModulePageFirstCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
        public final void onDataReady() {
            ModulePageView.completeRefresh(view);
    }

}
