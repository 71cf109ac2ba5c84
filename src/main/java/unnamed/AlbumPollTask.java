package unnamed;

import valnofen.xx.total.video.convertor.Album;

/**
 * Poll callback that stops the Album's poller on the next tick if it is running.
 */
public class AlbumPollTask extends BaseCallback {

	final Album album;

	public AlbumPollTask(Album dialogActivity) {
		album = dialogActivity;
	}

	@Override
	public void tick() {
		if (Album.getPoller(album).isRunning()) {
			Album.getPoller(album).stop();
		}	
	}

	
	@Override
	public void onPoll(int totalTime) {
		// Poll updates are deliberately ignored.
		return;
	}
	
}
