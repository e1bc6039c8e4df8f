/*
 * Runs on the scheduler's thread once a second and posts a ProgressUpdater to the activity's
 * handler, so the view updates happen on the handler's thread.
 */
package unnamed;

import cn.zhui.client3660921.MediaPlayerActivity;

final class ProgressTicker implements Runnable
{
    final PreparedListener listener;

    ProgressTicker(PreparedListener preparedListener)
    {
        listener = preparedListener;
    }

    @Override
    public final void run()
    {
        MediaPlayerActivity.getHandler(this.listener.activity).post(new ProgressUpdater(this));
    }
}
