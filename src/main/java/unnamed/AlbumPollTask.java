package unnamed;

import valnofen.xx.total.video.convertor.Album;

/**
 * Ad listener that shows the Album's interstitial once it has loaded.
 */
public class AlbumPollTask extends BaseCallback {

	final Album album;

	public AlbumPollTask(Album album) {
		this.album = album;
	}

	@Override
	public void onAdLoaded() {
		if (Album.getInterstitialAd(album).isLoaded()) {
			Album.getInterstitialAd(album).show();
		}	
	}

	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		// A failed load is deliberately ignored.
	}
	
}
