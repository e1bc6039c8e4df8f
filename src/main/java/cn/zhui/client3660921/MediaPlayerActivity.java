/*
 * Plays one media address in a screen built in code: a title, a loading spinner, a hidden time
 * line, a 0 to 100 seek bar, and a row with play/pause and close. onCreate gives the player the
 * MediaURL extra and starts an asynchronous prepare; PreparedListener takes over once the player
 * is ready. Listeners and timed updates reach the player, views, handler and scheduler through the
 * static getters. onDestroy stops the scheduler before releasing the player.
 */
package cn.zhui.client3660921;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.CloseClickListener;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseListener;
import unnamed.PreparedListener;

/**
 * The media player: plays the media at the extra MediaURL once it is prepared, with its time
 * "mm:ss / mm:ss" and a seek bar updated every second, a play/pause button and a close button.
 */
public class MediaPlayerActivity extends Activity {
	private MediaPlayer mediaPlayer;
	private ImageButton playButton;
	private ProgressBar loadingView;
	private TextView timeText;
	private TextView titleText;
	private SeekBar progressBar;
	/**
	 * Made on the main thread along with the activity, so its posts run there. Work on the
	 * scheduler's thread must post through it to touch views.
	 */
	private Handler handler = new Handler();
	/**
	 * A single background thread for timed work, shut down in onDestroy.
	 */
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		column.setBackgroundColor(Color.BLACK);
		this.titleText = new TextView(this);
		this.titleText.setTextColor(Color.WHITE);
		this.titleText.setText(getIntent().getStringExtra("Title"));
		column.addView(this.titleText);
		this.loadingView = new ProgressBar(this);
		column.addView(this.loadingView);
		this.timeText = new TextView(this);
		this.timeText.setTextColor(Color.WHITE);
		// Starts as "00:00 / 00:00" and stays hidden until other code shows it.
		this.timeText.setText(formatTime(0) + " / " + formatTime(0));
		this.timeText.setVisibility(View.GONE);
		column.addView(this.timeText);
		this.progressBar = new SeekBar(this);
		// Seek positions run from 0 to 100, not in milliseconds.
		this.progressBar.setMax(100);
		this.progressBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
		column.addView(this.progressBar, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		LinearLayout buttons = new LinearLayout(this);
		this.playButton = new ImageButton(this);
		this.playButton.setImageResource(R.drawable.pause);
		this.playButton.setContentDescription(getString(R.string.media_play_pause));
		this.playButton.setOnClickListener(new PlayPauseListener(this));
		buttons.addView(this.playButton);
		Button close = new Button(this);
		close.setText(R.string.cancel);
		close.setOnClickListener(new CloseClickListener(this));
		buttons.addView(close);
		column.addView(buttons);
		setContentView(column);
		this.mediaPlayer = new MediaPlayer();
		this.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
		try {
			this.mediaPlayer.setDataSource(getIntent().getStringExtra("MediaURL"));
			// prepareAsync returns at once, and the player calls PreparedListener when ready, so
			// onCreate does not wait on the network.
			this.mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// If setDataSource or prepareAsync throws, a long toast shows the error text and the
			// player is left unprepared.
			Toast.makeText(this, getString(R.string.media_error) + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the scheduler first means no new scheduled run reaches the player after it is
		// released.
		this.scheduler.shutdownNow();
		this.mediaPlayer.release();
		super.onDestroy();
	}

	/** Milliseconds as "mm:ss". */
	public static String formatTime(int millis) {
		// Integer division drops partial seconds, and minutes are not capped: 125999 ms is 125 s,
		// shown as "02:05", and 3600000 ms is "60:00".
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
		return activity.mediaPlayer;
	}

	public static ImageButton getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static ProgressBar getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity activity) {
		return activity.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity activity) {
		return activity.titleText;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}
}
