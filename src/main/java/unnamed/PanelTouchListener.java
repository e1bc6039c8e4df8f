package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3660921.view.WeShopUserInfoView;

/**
 * Pull-to-refresh on the header. Action 1 is ACTION_UP, 2 is ACTION_MOVE and 4 is ACTION_OUTSIDE.
 */
public final class PanelTouchListener
        implements View.OnTouchListener
{
    private WeShopUserInfoView view;

    public PanelTouchListener(WeShopUserInfoView paramWeShopUserInfoView)
    {
        this.view = paramWeShopUserInfoView;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        // On release, a pull beyond -100 starts a refresh. Anything shorter hides the hint (8 is
        // GONE).
        if (paramMotionEvent.getAction() == 1)
            if (WeShopUserInfoView.getPullState(this.view).distance < -100)
                WeShopUserInfoView.startRefresh(this.view);
            else
                WeShopUserInfoView.getRefreshHint(this.view).setVisibility(8);
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(this.view).getLayoutParams();
        if ((WeShopUserInfoView.getPullState(this.view).distance < 0) && (paramMotionEvent.getAction() == 2))
        {
            if (WeShopUserInfoView.getPullState(this.view).distance < -100)
                WeShopUserInfoView.getRefreshHint(this.view).setVisibility(0);
            // The header moves half the pull distance. At density 2, 150 dip is 300 px; a distance
            // of -120 gives a margin of -(300 - 60) = -240. Integer division truncates toward
            // zero.
            localLayoutParams.setMargins(0, -(DensityUtil.dip2px(WeShopUserInfoView.getActivity(this.view), 150.0F) + WeShopUserInfoView.getPullState(this.view).distance / 2), 0, 0);
            WeShopUserInfoView.getHeaderView(this.view).setLayoutParams(localLayoutParams);
        }
        else if ((paramMotionEvent.getAction() == 1) || (paramMotionEvent.getAction() == 4))
        {
            // i is the part of the header still showing. With the example above it is 300 - 240 =
            // 60.
            int i = DensityUtil.dip2px(WeShopUserInfoView.getActivity(this.view), 150.0F) - Math.abs(((LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(this.view).getLayoutParams()).topMargin);
            new ProgressUpdateTask(this.view).execute(new Integer[]{ Integer.valueOf(i), Integer.valueOf(-10) });
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
