/*
 * Toggles playback of the activity's media player each time the play button is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.MediaPlayerActivity;
import cn.zhui.client3660921.R;

public final class PlayPauseListener implements View.OnClickListener
{
    private MediaPlayerActivity owner;
    
    public PlayPauseListener(MediaPlayerActivity activity)
    {
        owner = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The button shows the action the next tap will take. While playing, a tap pauses and
        // shows the play icon; otherwise it starts playback and shows the pause icon.
        if (MediaPlayerActivity.getMediaPlayer(owner).isPlaying()) 
        {
            MediaPlayerActivity.getPlayButton(owner).setImageResource(R.drawable.play);
            MediaPlayerActivity.getMediaPlayer(owner).pause();
        } 
        else 
        {
            MediaPlayerActivity.getPlayButton(owner).setImageResource(R.drawable.pause);
            MediaPlayerActivity.getMediaPlayer(owner).start();
        }
    }
}
