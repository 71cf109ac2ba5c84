/*
 * Sets the current-time label from the video position and reposts itself every 1000 ms. It stops
 * only when the video isn't playing and AppState.playbackState is 1.
 */
package unnamed;

import valnofen.xx.total.video.convertor.Convert_Video;

public class PlaybackProgressRunnable implements Runnable {

	final Convert_Video player;

	public PlaybackProgressRunnable(Convert_Video playerActivity) {
		player = playerActivity;
	}

	@Override
	public void run() {
		if (player.seekBar != null) {
			player.minDurationView.setText(Convert_Video.formatTime(
					player.videoView.getCurrentPosition(), true));
		}
		if (player.videoView.isPlaying())
			player.seekBar.postDelayed(Convert_Video.getProgressRunnable(player), 1000);
		else {
			// The only case that ends the repeating.
			if (AppState.playbackState == 1)
				return;
			else
				player.seekBar.postDelayed(Convert_Video.getProgressRunnable(player),
						1000);
		}
	}

}
