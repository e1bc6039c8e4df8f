/*
 * Updates the time text and progress bar from the player's position and duration, and skips the
 * update while the player is not playing.
 */
package unnamed;

import cn.zhui.client3660921.MediaPlayerActivity;

final class ProgressUpdater implements Runnable
{
    private ProgressTicker parent;
    
    ProgressUpdater(ProgressTicker owner)
    {
        parent = owner;
    }

    @Override
    public final void run()
    {
    	if (MediaPlayerActivity.getMediaPlayer(parent.listener.activity).isPlaying())
        {
            float position = MediaPlayerActivity.getMediaPlayer(parent.listener.activity).getCurrentPosition();
            int duration = MediaPlayerActivity.getMediaPlayer(parent.listener.activity).getDuration();
            MediaPlayerActivity.getTimeText(parent.listener.activity).setText(MediaPlayerActivity.formatTime((int) position) + " / " + MediaPlayerActivity.formatTime(duration));
            // position is a float, so the division keeps its fraction. For example, 30000 of
            // 120000 ms on a bar with max 100 sets progress 25.
            MediaPlayerActivity.getProgressBar(parent.listener.activity).setProgress((int)(position / duration * MediaPlayerActivity.getProgressBar(parent.listener.activity).getMax()));
        }
    }
}
