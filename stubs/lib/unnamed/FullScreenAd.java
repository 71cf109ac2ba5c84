// Stand-in for the ad SDK's interstitial (stubs/lib): loadAd fetches nothing and tells the listener
// that the ad loaded; show() shows nothing.
package unnamed;

import android.content.Context;

public class FullScreenAd {

	private boolean loaded;
	private BaseCallback listener;

	public FullScreenAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(BaseCallback listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequestData request) {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
	}
}
