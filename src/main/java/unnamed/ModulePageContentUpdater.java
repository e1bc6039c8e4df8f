/*
 * Shows a loaded module page in one of two ways. HTML content goes into the web view with the
 * background frame hidden. Otherwise the frame is shown with the page's optional color and image,
 * and the page renderer draws native content. Either way it ends by completing the view's refresh.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.ModulePageView;

public final class ModulePageContentUpdater implements Runnable {
    private ModulePageView view;

    public ModulePageContentUpdater(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!ModulePageView.getPage(view).html.equals("")) {
            ModulePageView.getBackgroundFrame(view).setVisibility(View.GONE);
            ModulePageView.getWebView(view).setVisibility(View.VISIBLE);
            // The HTML is loaded with the server URL from AppConfig as its base, so relative links
            // and resources in it resolve against that server.
            ModulePageView.getWebView(view).loadDataWithBaseURL(AppConfig.getServerUrl(ModulePageView.getActivity(view), ""), ModulePageView.getPage(view).html, "text/html", "utf-8", "");
        } else {
            ModulePageView.getWebView(view).setVisibility(View.GONE);
            ModulePageView.getBackgroundFrame(view).setVisibility(View.VISIBLE);
            // A color of 0 leaves the frame's background as it was.
            if (ModulePageView.getPage(view).backgroundColor != 0) {
                ModulePageView.getBackgroundFrame(view).setBackgroundColor(ModulePageView.getPage(view).backgroundColor);
            }
            if ((ModulePageView.getPage(view).backgroundImage != null) && (!ModulePageView.getPage(view).backgroundImage.equals(""))) {
                new BackgroundImageLoader(ModulePageView.getActivity(view), ModulePageView.getBackgroundFrame(view), ModulePageView.getPage(view).backgroundImage).execute();
            }
            ModulePageView.getPageRenderer(view).render(ModulePageView.getPage(view), ModulePageView.getActivity(view));
            // The loading flag is cleared here only in the native branch; in the HTML branch this
            // method leaves it set.
            ModulePageView.setLoading(view, false);
        }
        ModulePageView.completeRefresh(view);
    }
}
