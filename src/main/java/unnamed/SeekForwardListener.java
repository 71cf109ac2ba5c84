/*
 * Jumps the preview forward by the activity's forward step, clamped to the video's duration, and
 * moves the seek bar to the same position.
 */
package unnamed;

import android.view.View;

import valnofen.xx.total.video.convertor.Video_preview;

public class SeekForwardListener implements View.OnClickListener
{
    public SeekForwardListener(Video_preview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        int curPos = activity.videoView.getCurrentPosition();

        // For example, at 88,000 ms in a 90,000 ms video with a 5,000 ms step, 93,000 exceeds the
        // duration, so both go to 90,000.
        if ((curPos + Video_preview.getSeekForwardTime(activity)) <= activity.videoView.getDuration())
        {
            activity.videoView.seekTo(curPos + Video_preview.getSeekForwardTime(activity));
            activity.seekBar.setProgress(curPos + Video_preview.getSeekForwardTime(activity));
        }
        else
        {
            activity.videoView.seekTo(activity.videoView.getDuration());
            activity.seekBar.setProgress(activity.videoView.getDuration());
        }
    }

    final Video_preview activity;
}
