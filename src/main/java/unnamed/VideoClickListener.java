/*
 * Handles a tap in the video list. It reads the tapped row's display name and file path from
 * MainActivity's shared cursor, takes the duration text already shown in the row, and stores all
 * three in AppState. It then opens Convert_Video and finishes the list screen.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import valnofen.xx.total.video.convertor.Convert_Video;
import valnofen.xx.total.video.convertor.MainActivity;
import valnofen.xx.total.video.convertor.R;

public class VideoClickListener implements AdapterView.OnItemClickListener
{
    public VideoClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("NewApi")
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        System.gc();

        // The column index lives on the activity and is shared with the adapter, so it is set
        // again before each read, and the cursor is moved to the tapped position. List positions
        // match cursor rows because the adapter binds each row index to the same cursor position.
        MainActivity.setColumnIndex(activity, MainActivity.getCursor(activity).getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
        MainActivity.getCursor(activity).moveToPosition(position);
        
        AppState.selectedVideoName = MainActivity.getCursor(activity).getString(MainActivity.getColumnIndex(activity));
        // Read from the tapped row.
        AppState.selectedVideoDuration = ((TextView)view.findViewById(R.id.tv_videoduration)).getText().toString();

        MainActivity.setColumnIndex(activity, MainActivity.getCursor(activity).getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        MainActivity.getCursor(activity).moveToPosition(position);
        
        AppState.selectedVideoPath = MainActivity.getCursor(activity).getString(MainActivity.getColumnIndex(activity));

        Intent intent = new Intent(activity, Convert_Video.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        activity.finish();

        activity.startActivity(intent);

        activity.finish();
    }

    private final MainActivity activity;
}
