/*
 * Switches the activity between its main layout and its login layout, leaving exactly one of them
 * visible.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.main;

public final class ToggleVisibilityRunnable implements Runnable
{
    private main activity;
    private Object value;

    public ToggleVisibilityRunnable(main mainActivity, Object visibility)
    {
        activity = mainActivity;
        value = visibility;
    }

    public final void run()
    {
        // Only the exact string "hide" shows the login layout. Any other value, such as "Hide" or
        // "show", shows the main layout.
        if ("hide".equals(value.toString()))
        {
            activity.findViewById(R.id.mainLayout).setVisibility(View.GONE);
            activity.findViewById(R.id.loginLayout).setVisibility(View.VISIBLE);
        }
        else
        {
            activity.findViewById(R.id.mainLayout).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.loginLayout).setVisibility(View.GONE);
        }
    }
}
