/*
 * Drives the seek bar's playback marker. Each message moves the marker to the video position.
 * While the video plays before the right handle, another tick is posted 50 ms later; otherwise
 * playback pauses, slicing is unblocked and the marker is cleared.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import valnofen.xx.total.video.convertor.Convert_Video;

public class PlaybackHandler extends Handler {

	final Convert_Video player;

	/**
	 * Keeps at most one pending message, so repeated dispatchTick calls don't stack updates.
	 */
	private boolean scheduled = false;

	private Runnable tick = new PlaybackTickRunnable(this);

	public PlaybackHandler(Convert_Video playerActivity) {
		player = playerActivity;
	}

	public static void dispatchTick(PlaybackHandler handler) {
		handler.scheduleUpdate();
	}

	private void scheduleUpdate() {
		if (!scheduled) {
			scheduled = true;
			sendEmptyMessage(0);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Cleared first, so the next tick can schedule again.
		scheduled = false;
		player.seekBar.setPlaybackPosition(player.videoView
				.getCurrentPosition());
		if (player.videoView.isPlaying()
				&& player.videoView.getCurrentPosition() < player.seekBar
						.getRightProgress()) {
			this.postDelayed(tick, 50);
		} else {
			if (player.videoView.isPlaying()) {
				player.videoView.pause();
			}
			player.seekBar.setSliceBlocked(false);
			player.seekBar.clearPlaybackPosition();
		}
	}
}
