/*
 * Toggles the preview video between paused and playing, swaps the button image, and records the
 * choice in AppState.playbackState.
 */
package unnamed;

import android.view.View;

import valnofen.xx.total.video.convertor.R;
import valnofen.xx.total.video.convertor.Video_preview;

public class PlayPauseListener implements View.OnClickListener
{
    public PlayPauseListener(Video_preview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (activity.videoView.isPlaying())
        {
            if (activity.videoView != null)
            {
                // 1 marks a user pause, so the progress runnable posted below updates the bar once
                // and then stops instead of restarting the video.
                AppState.playbackState = 1;
                activity.videoView.pause();

                activity.seekBar.postDelayed(Video_preview.getProgressRunnable(activity), 1000);
                
                activity.playPauseButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.play));
            }
        }
        else
        {
            if (activity.videoView != null)
            {
                AppState.playbackState = 0;
                // Posting the runnable again resumes the once-per-second progress loop that ended
                // on pause.
                activity.videoView.start();
                
                activity.playPauseButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.pause));
                activity.seekBar.postDelayed(Video_preview.getProgressRunnable(activity), 1000);
            }
        }
    }

    final Video_preview activity;
}
