/*
 * One tick of the preview's progress loop: copies the video position to the seek bar and time
 * label. It then schedules the next tick a second later or, when playback stopped on its own,
 * rewinds and replays.
 */
package unnamed;

import valnofen.xx.total.video.convertor.Convert_Video;
import valnofen.xx.total.video.convertor.Video_preview;

public class ProgressUpdater implements Runnable
{
    public ProgressUpdater(Video_preview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        String currentTime;

        if (activity.seekBar != null)
        {
            activity.seekBar.setProgress(activity.videoView.getCurrentPosition());

            currentTime = Convert_Video.formatTime(activity.videoView.getCurrentPosition(), true);

            activity.currentTimeText.setText(currentTime);
        }

        // Keep polling while playing; restart from the beginning unless paused by the user
        if (activity.videoView.isPlaying())
        {
            activity.seekBar.postDelayed(Video_preview.getProgressRunnable(activity), 1000);
        }
        else if (AppState.playbackState != 1)
        {
            // seekTo(0) comes before start() so a finished video replays from 0 ms rather than
            // from its end, and the loop carries on.
            activity.videoView.seekTo(0);
            
            activity.videoView.start();
            
            activity.seekBar.postDelayed(Video_preview.getProgressRunnable(activity), 1000);
        }
    }
    
    final Video_preview activity;
}
