/*
 * Jumps the preview back by the activity's backward step, clamped at zero, and moves the seek bar
 * to the same position.
 */
package unnamed;

import android.view.View;

import valnofen.xx.total.video.convertor.Video_preview;

public class SeekBackListener implements View.OnClickListener
{
    public SeekBackListener(Video_preview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        int curPos = activity.videoView.getCurrentPosition();
        // For example, at 3,000 ms with a 5,000 ms step the result is negative, so both the seek
        // and the bar go to 0.
        if ((curPos - Video_preview.getSeekBackwardTime(activity)) >= 0)
        {
            activity.videoView.seekTo(curPos - Video_preview.getSeekBackwardTime(activity));
            activity.seekBar.setProgress(curPos - Video_preview.getSeekBackwardTime(activity));
        }
        else
        {
            activity.videoView.seekTo(0);
            activity.seekBar.setProgress(0);
        }
    }
    
    final Video_preview activity;
}
