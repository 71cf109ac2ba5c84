/*
 * Posted by PlaybackHandler 50 ms after a tick; it re-enters scheduling, which ignores it if a
 * message is already pending.
 */
package unnamed;

class PlaybackTickRunnable implements Runnable {
	final PlaybackHandler handler;

	PlaybackTickRunnable(PlaybackHandler playbackHandler) {
		handler=playbackHandler;
	}

	@Override
	public void run() {
		PlaybackHandler.dispatchTick(handler);
	}

	
}
