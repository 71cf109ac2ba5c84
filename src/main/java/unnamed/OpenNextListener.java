/*
 * Opens NextActivity on click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import valnofen.xx.total.video.convertor.NextActivity;
import valnofen.xx.total.video.convertor.Video_preview;

public class OpenNextListener implements View.OnClickListener
{
    public OpenNextListener(Video_preview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, NextActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing NextActivity in the task comes to the front,
        // the activities above it are finished, and it receives the intent in onNewIntent instead
        // of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
    
    final Video_preview activity;
}
