/*
 * Runnable that fades the main activity's loading view out and takes it out of the layout.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3660921.main;

public final class SplashFadeOutRunnable implements Runnable
{
    private main activity;

    public SplashFadeOutRunnable(main mainActivity)
    {
        activity = mainActivity;
    }

    public final void run()
    {
        // Fades the loading view from fully opaque to transparent over 1000 ms, then removes it
        // from layout.
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(1000L);
        main.getLoadingView(activity).startAnimation(animation);
        // GONE is set straight after the animation starts, not when it ends; no listener waits for
        // the 1000 ms to pass.
        main.getLoadingView(activity).setVisibility(View.GONE);
    }
}
