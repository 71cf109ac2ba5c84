/*
 * When the video is prepared, stores its size in AppState and sets the range bar to span the whole
 * duration. It then wires the range listener and the play/pause button.
 */
package unnamed;

import android.media.MediaPlayer;

import valnofen.xx.total.video.convertor.Convert_Video;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

	final Convert_Video video;

	public PlayerPreparedListener(Convert_Video player) {
		video = player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		AppState.videoHeight = mp.getVideoHeight();
		AppState.videoWidth = mp.getVideoWidth();

		video.seekBar
				.setSeekBarChangeListener(new SeekBarRangeListener(this));
		video.seekBar.setMaxValue(mp.getDuration());
		video.seekBar.setLeftProgress(0);
		video.seekBar.setRightProgress(mp.getDuration());
		// Minimum difference is a tenth of the duration, e.g. 60000 ms gives 6000.
		video.seekBar.setProgressMinDiff(mp.getDuration() / 10);
		video.pauseButton.setOnClickListener(new PlayPauseClickListener(this));
	}

}
