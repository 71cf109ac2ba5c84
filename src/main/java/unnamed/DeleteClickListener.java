/*
 * On click, deletes the file at AppState.filePath and shows a long toast saying whether
 * File.delete reported success.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import valnofen.xx.total.video.convertor.Video_preview;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener
{
    public DeleteClickListener(Video_preview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        File file = new File(AppState.filePath);

        // delete() returns false instead of throwing when the file is absent or cannot be removed.
        Toast.makeText(activity.getApplicationContext(), file.delete() ? "Successfully" + "deleted" : "Could not delete the video", Toast.LENGTH_LONG).show();
    }

    final Video_preview activity;
}
