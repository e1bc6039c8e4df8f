/*
 * Any reload request from the binding reloads the module page view, the same as
 * ModulePageReloadCallback.
 */
package unnamed;

import cn.zhui.client3660921.view.ModulePageView;

public final class ModulePageRetryCallback implements DetailBinding {
    private ModulePageView view;

    public ModulePageRetryCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onReload() {
        ModulePageView.reload(view);
    }
}
