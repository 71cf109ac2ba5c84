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
    public void onProgress(int state)
    {
    }

    /**
     * Shows the interstitial only if it has finished loading. Otherwise stopping playback shows
     * nothing.
     */
    @Override
    public void onPlaybackStopped()
    {
        if(MainActivity.getAd(activity).isLoaded())
            MainActivity.getAd(activity).show();
    }

    final MainActivity activity;
}
