/*
 * Seeks the player when the user drags the seek bar; changes made by code are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3660921.MediaPlayerActivity;

public final class MediaSeekListener implements
		android.widget.SeekBar.OnSeekBarChangeListener {
	private MediaPlayerActivity activity;

	public MediaSeekListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			// Scales progress to playback time, e.g. progress 25 of max 100 with a 200000 ms
			// duration seeks to 50000; the 1.0 keeps the division from truncating to zero.
			MediaPlayerActivity.getMediaPlayer(this.activity).seekTo(
					(int) ((progress * 1.0 / seekBar.getMax()) * MediaPlayerActivity
							.getMediaPlayer(this.activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}
}
