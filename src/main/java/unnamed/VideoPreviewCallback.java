package unnamed;

import valnofen.xx.total.video.convertor.MainActivity;

public class VideoPreviewCallback extends BaseCallback
{
    public VideoPreviewCallback(MainActivity activity)
    {
        super();
        
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
    }

    /**
     * Called when the interstitial has loaded; shows it only if it has finished loading.
     */
    @Override
    public void onAdLoaded()
    {
        if(MainActivity.getAd(activity).isLoaded())
            MainActivity.getAd(activity).show();
    }

    final MainActivity activity;
}
