/*
 * Builds each row of the video list from MainActivity's shared MediaStore cursor, taking the row
 * count from activity.videoCount. For each field it sets the activity's stored column index, moves
 * the cursor to the row and reads the value. It fills in the name, formatted duration, size in
 * megabytes and a micro thumbnail. Offered views are reused, except for rows whose name starts
 * with trim.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import valnofen.xx.total.video.convertor.Convert_Video;
import valnofen.xx.total.video.convertor.MainActivity;
import valnofen.xx.total.video.convertor.R;

public class VideoListAdapter2 extends BaseAdapter 
{
	public VideoListAdapter2(MainActivity activity, Context c)
	{
                super();
                
		this.activity = activity;
		
		context = c;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return activity.videoCount;
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}
	
	/**
	 * Looks the column up by name on each call and reads it at the cursor's current row, so the
	 * caller must move the cursor first.
	 */
	private int getIntColumn(Cursor cursor, String columnName)
	{
	    return (cursor.getInt(cursor.getColumnIndexOrThrow(columnName)));
	}
	
	/**
	 * Passes the column's int value to Convert_Video.formatTime; for DURATION this value is in
	 * milliseconds.
	 */
	private String getFormattedColumn(Cursor cursor, String columnName)
	{
	    return Convert_Video.formatTime(getIntColumn(cursor, columnName), true);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup group) 
	{
		if(view == null)
		{
			view = inflater.inflate(R.layout.video_image_view, null);			
		}

		// Cursor and column index are shared with VideoClickListener, so both are set here before
		// reading rather than carried over from an earlier call.
		MainActivity.setColumnIndex(activity, MainActivity.getCursor(activity).getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
	    MainActivity.getCursor(activity).moveToPosition(index);
        
        // Rows whose name starts with "trim" get a new row with no field set, so a recycled view
        // does not keep the previous row's name, size and thumbnail.
        String videoName = MainActivity.getCursor(activity).getString(MainActivity.getColumnIndex(activity));
        
        // Trimmed outputs are left unfilled
        if(videoName.startsWith("trim"))
            return (inflater.inflate(R.layout.video_image_view, null));

        ((TextView)view.findViewById(R.id.tv_videoname)).setText(videoName);

		MainActivity.setColumnIndex(activity, MainActivity.getCursor(activity).getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
	    MainActivity.getCursor(activity).moveToPosition(index);
        
        ((TextView)view.findViewById(R.id.tv_videoduration)).setText(getFormattedColumn(MainActivity.getCursor(activity), MediaStore.Video.Media.DURATION));

		MainActivity.setColumnIndex(activity, MainActivity.getCursor(activity).getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
	    MainActivity.getCursor(activity).moveToPosition(index);
        
        String videoSizeString = MainActivity.getCursor(activity).getString(MainActivity.getColumnIndex(activity));

		float videoSizeFloat = Float.parseFloat(videoSizeString);
		// Converts bytes to mebibytes: 5,242,880 / 1,048,576 = 5.0, shown as SIZE:5.00MB.
		// String.format uses the default locale, so the decimal mark can be a comma.
		float videoSize = videoSizeFloat / 1048576;
		
		((TextView)view.findViewById(R.id.tv_videosize)).setText("SIZE:" + String.format("%.2f", videoSize) + "MB");

		MainActivity.setColumnIndex(activity, MainActivity.getCursor(activity).getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
	    MainActivity.getCursor(activity).moveToPosition(index);
        
        String videoFilePath = MainActivity.getCursor(activity).getString(MainActivity.getColumnIndex(activity));
        
		ImageView imageView = ((ImageView)view.findViewById(R.id.iv_img_video));
		
		// Decodes a frame from the file on the calling thread each time a row binds.
		// createVideoThumbnail returns null when it cannot, which leaves the image empty. The
		// bitmap is also stored on the activity, overwriting the previous row's.
		activity.thumbnail = ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Video.Thumbnails.MICRO_KIND);
		
		imageView.setImageBitmap(activity.thumbnail);

		return (view);
	}

	private final MainActivity activity;
	Context context;
	LayoutInflater inflater;
}
