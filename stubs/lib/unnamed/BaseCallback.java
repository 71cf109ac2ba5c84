// Stand-in for the ad SDK's ad listener (stubs/lib).
package unnamed;

public abstract class BaseCallback {

	/** Called when an ad has loaded. */
	public void onAdLoaded() {
	}

	/** Called with an error code when an ad failed to load. */
	public void onAdFailedToLoad(int errorCode) {
	}
}
