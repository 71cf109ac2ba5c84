/*
 * Play/pause button handler installed once the video is prepared. playbackState 0 becomes 1 with
 * the pause icon, and any other value becomes 0 with the play icon.
 */
package unnamed;

import android.view.View;

import valnofen.xx.total.video.convertor.Convert_Video;
import valnofen.xx.total.video.convertor.R;

class PlayPauseClickListener implements View.OnClickListener {

	final PlayerPreparedListener listener;

	PlayPauseClickListener(PlayerPreparedListener playerPreparedListener) {
		listener=playerPreparedListener;
	}

	@Override
	public void onClick(View v) {
		if (listener.video.playbackState == 0) {
			listener.video.pauseButton.setBackgroundResource(R.drawable.con_pause);
			listener.video.playbackState = 1;
			// togglePlaybackOf is called in both branches, so the icon and state only stay right
			// if they match the player beforehand.
			Convert_Video.togglePlaybackOf(listener.video);
		} else {
			listener.video.playbackState = 0;
			listener.video.pauseButton.setBackgroundResource(R.drawable.con_play);
			Convert_Video.togglePlaybackOf(listener.video);
		}
	}
}
