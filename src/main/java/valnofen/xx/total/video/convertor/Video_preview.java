/*
 * Builds the player screen: onCreate finds the views, attaches one listener object per control,
 * each handed this activity, and only then sets the video path. The listeners reach the screen's
 * state through the public view fields and the static accessors at the end. Those expose the
 * progress runnable, the two seek steps and an audio manager that stays null until setAudioManager
 * is called.
 */
package valnofen.xx.total.video.convertor;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.AppState;
import unnamed.BrightnessDialogListener;
import unnamed.ControlsTouchListener;
import unnamed.DeleteClickListener;
import unnamed.OpenNextListener;
import unnamed.PlayPauseListener;
import unnamed.PreparedListener;
import unnamed.ProgressUpdater;
import unnamed.SeekBackListener;
import unnamed.SeekForwardListener;
import unnamed.VolumeClickListener;

/**
 * Plays the converted video at AppState.filePath, with seek, volume, brightness and delete
 * controls in bars that a touch on the video hides and shows.
 */
public class Video_preview extends Activity {
	public CustomVideoView videoView;
	public SeekBar seekBar;
	public ImageButton playPauseButton;
	public TextView currentTimeText;
	public TextView durationText;
	public View topControls;
	public View bottomControls;
	public LayoutInflater layoutInflater;
	public View dialogView;
	public AlertDialog volumeDialog;
	public AlertDialog brightnessDialog;
	/**
	 * Created once per activity and handed out by getProgressRunnable, so every caller gets the
	 * same instance.
	 */
	private Runnable progressRunnable = new ProgressUpdater(this);
	/**
	 * Both steps are 5000 ms, one per press of the back or forward button; the tests show a jump
	 * is clamped to 0 and to the duration.
	 */
	private int seekBackwardTime = 5000;
	private int seekForwardTime = 5000;
	private AudioManager audioManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_preview);
		videoView = (CustomVideoView) findViewById(R.id.videoView);
		seekBar = (SeekBar) findViewById(R.id.sbProgress);
		playPauseButton = (ImageButton) findViewById(R.id.btnPlayPause);
		currentTimeText = (TextView) findViewById(R.id.tvCurrentTime);
		durationText = (TextView) findViewById(R.id.tvDuration);
		topControls = findViewById(R.id.topControls);
		bottomControls = findViewById(R.id.bottomControls);

		// The listeners are set before setVideoPath, so preparing the file reports to
		// PreparedListener.
		videoView.setOnPreparedListener(new PreparedListener(this));
		videoView.setOnTouchListener(new ControlsTouchListener(this));
		playPauseButton.setOnClickListener(new PlayPauseListener(this));
		findViewById(R.id.btnBack5).setOnClickListener(new SeekBackListener(this));
		findViewById(R.id.btnForward5).setOnClickListener(new SeekForwardListener(this));
		findViewById(R.id.btnVolume).setOnClickListener(new VolumeClickListener(this));
		findViewById(R.id.btnBrightness).setOnClickListener(new BrightnessDialogListener(this));
		findViewById(R.id.btnDelete).setOnClickListener(new DeleteClickListener(this));
		findViewById(R.id.btnHome).setOnClickListener(new OpenNextListener(this));
		// The path comes from shared static state, so whoever opens this screen must set
		// AppState.filePath first, as Album does in the tests.
		videoView.setVideoPath(AppState.filePath);
	}

	public static Runnable getProgressRunnable(Video_preview activity) {
		return activity.progressRunnable;
	}

	public static int getSeekBackwardTime(Video_preview activity) {
		return activity.seekBackwardTime;
	}

	public static int getSeekForwardTime(Video_preview activity) {
		return activity.seekForwardTime;
	}

	public static void setAudioManager(Video_preview activity, AudioManager audioManager) {
		activity.audioManager = audioManager;
	}

	public static AudioManager getAudioManager(Video_preview activity) {
		return activity.audioManager;
	}
}
