/*
 * Reacts to range bar moves by storing the clip length in AppState, which ConvertTask passes as
 * the -t duration. It also relabels both ends.
 */
package unnamed;

import valnofen.xx.total.video.convertor.Convert_Video;

class SeekBarRangeListener implements DimensionListener {

	final PlayerPreparedListener listener;

	SeekBarRangeListener(PlayerPreparedListener playerPreparedListener) {
		listener = playerPreparedListener;
	}

	@Override
	public void onRangeChanged(int min, int max) {
		// For example, min 2000 and max 9000 give a 7000 ms clip.
		AppState.clipDuration = max - min;
		listener.video.seekBar.postDelayed(
				Convert_Video.getProgressRunnable(listener.video), 1000);
		listener.video.minDurationView.setText(Convert_Video.formatTime(min, true));
		listener.video.maxDurationView.setText(Convert_Video.formatTime(max, true));
	}
}
