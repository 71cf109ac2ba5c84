// Stand-in for the ad SDK's banner view (stubs/lib): an empty view that fetches and shows no ad.
package unnamed;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {

	public BannerAdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSizes size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequestData request) {
	}

	/** Shows no ad, so it takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
