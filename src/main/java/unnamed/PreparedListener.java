/*
 * When the media is ready, toggles playback and sizes the seek bar to the duration in
 * milliseconds. It also shows that duration formatted and starts the once-per-second progress
 * loop.
 */
package unnamed;

import android.media.MediaPlayer;

import valnofen.xx.total.video.convertor.Convert_Video;
import valnofen.xx.total.video.convertor.Video_preview;

public class PreparedListener implements MediaPlayer.OnPreparedListener
{
    public PreparedListener(Video_preview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPrepared(MediaPlayer mp)
    {
        if (activity.videoView.isPlaying()) 
        {
            activity.videoView.pause();
        }
        else 
        {
            activity.videoView.start();
        }
        
        // A max in milliseconds matches getCurrentPosition, which ProgressUpdater writes as
        // progress; a 90,000 ms video gives a max of 90000.
        activity.seekBar.setMax(activity.videoView.getDuration());
        
        activity.durationText.setText(Convert_Video.formatTime(activity.videoView.getDuration(), true));
        activity.seekBar.postDelayed(Video_preview.getProgressRunnable(activity), 1000);
    }

    final Video_preview activity;
}
