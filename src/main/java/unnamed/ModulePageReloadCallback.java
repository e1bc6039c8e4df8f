/*
 * Reloads the module page view whenever the detail binding asks for a reload.
 */
package unnamed;

import cn.zhui.client3660921.view.ModulePageView;

public final class ModulePageReloadCallback implements DetailBinding {
    private ModulePageView view;

    public ModulePageReloadCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onReload() {
        ModulePageView.reload(view);
    }
}
