/*
 * Runs once the media player is prepared. It hides the loading view, shows the time text, sets the
 * title and starts playback, then starts the once-a-second progress ticker.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3660921.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PreparedListener implements MediaPlayer.OnPreparedListener
{
    final MediaPlayerActivity activity;

    public PreparedListener(MediaPlayerActivity playerActivity)
    {
        activity = playerActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer)
    {
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleText(this.activity).setText("film");
        mediaPlayer.start();
        // The ticker first runs 1000 ms after this call and then every 1000 ms, until the
        // scheduler stops it.
        MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new ProgressTicker(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
