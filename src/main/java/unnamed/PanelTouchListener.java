/*
 * Drives pull-down on the user info header from touch events: while a move carries a negative pull
 * distance, the header's negative top margin shrinks by half that distance, and on release or an
 * outside touch a ProgressUpdateTask is started with the header's shown height. A release past
 * -100 starts a refresh; any other release hides the refresh hint.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3660921.view.WeShopUserInfoView;

/**
 * Pull-to-refresh on the header.
 */
public final class PanelTouchListener
        implements View.OnTouchListener
{
    private WeShopUserInfoView view;

    public PanelTouchListener(WeShopUserInfoView userInfoView)
    {
        this.view = userInfoView;
    }

    public final boolean onTouch(View v, MotionEvent motionEvent)
    {
        // On release, a pull beyond -100 starts a refresh. Anything shorter hides the
        // hint.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP)
            if (WeShopUserInfoView.getPullState(this.view).distance < -100)
                WeShopUserInfoView.startRefresh(this.view);
            else
                WeShopUserInfoView.getRefreshHint(this.view).setVisibility(View.GONE);
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(this.view).getLayoutParams();
        // Integer division halves the pull: a distance of -241 adds -120 to the margin.
        if ((WeShopUserInfoView.getPullState(this.view).distance < 0) && (motionEvent.getAction() == MotionEvent.ACTION_MOVE))
        {
            if (WeShopUserInfoView.getPullState(this.view).distance < -100)
                WeShopUserInfoView.getRefreshHint(this.view).setVisibility(View.VISIBLE);
            // At 150 dip = 300 px and distance -240, the top margin is -(300 - 120) = -180,
            // leaving 120 px of header visible.
            headerParams.setMargins(0, -(DensityUtil.dip2px(WeShopUserInfoView.getActivity(this.view), 150.0F) + WeShopUserInfoView.getPullState(this.view).distance / 2), 0, 0);
            WeShopUserInfoView.getHeaderView(this.view).setLayoutParams(headerParams);
        }
        else if ((motionEvent.getAction() == MotionEvent.ACTION_UP) || (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE))
        {
            // shownHeight is the part of the header still showing. With the example above it is 300 - 240 =
            // 60.
            int shownHeight = DensityUtil.dip2px(WeShopUserInfoView.getActivity(this.view), 150.0F) - Math.abs(((LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(this.view).getLayoutParams()).topMargin);
            // shownHeight and -10 are passed to the task in that order; shownHeight is 0 when the
            // margin equals the full negative header height.
            new ProgressUpdateTask(this.view).execute(new Integer[]{ Integer.valueOf(shownHeight), Integer.valueOf(-10) });
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
