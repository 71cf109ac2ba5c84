/*
 * Builds album rows for file names under the VideoConvertor folder on external storage. The row's
 * look depends on Album.filterMode: 1 shows a video thumbnail and keeps the button, 2 shows the
 * launcher icon and hides it, and 3 shows the decoded image and hides it. The list passed in is
 * held by reference.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import valnofen.xx.total.video.convertor.Album;
import valnofen.xx.total.video.convertor.R;

import java.util.ArrayList;

/**
 * Adapter over file names relative to <external storage>/VideoConvertor/; entries must be Strings.
 */
public class VideoListAdapter extends BaseAdapter {

	final Album album;
	ArrayList items;
	Context context;

	LayoutInflater inflater;

	public VideoListAdapter(Album album, Context ctx, ArrayList fileNames) {
		this.album = album;
		context = ctx;
		items = fileNames;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.gc();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.open, null);
		}
		ImageView button = (ImageView) convertView.findViewById(R.id.iv_btn);
		ImageView openImg = (ImageView) convertView.findViewById(R.id.iv_img);
		final TextView fileName = (TextView) convertView
				.findViewById(R.id.tv_videoname);
		// Mode 2 never reads the file; it shows only the name and the app icon.
		if(Album.filterMode == 2){
			button.setVisibility(View.GONE);
			openImg.setImageResource(R.drawable.ic_launcher);	
			fileName.setText(((String)items.get(position)));	
		}
	
		// Mode 1 builds a micro-kind video thumbnail from the full path; a null result leaves the
		// image empty.
		if(Album.filterMode == 1){
		openImg.setImageBitmap(ThumbnailUtils.createVideoThumbnail(Environment.getExternalStorageDirectory()+"/VideoConvertor/"+items.get(position),
				                MediaStore.Images.Thumbnails.MICRO_KIND));
		fileName.setText((String)items.get(position));
		}
		
		// Mode 3 decodes the whole file as a bitmap at full size; an undecodable file gives null
		// and an empty image.
		if(Album.filterMode == 3){
			button.setVisibility(View.GONE);
			openImg.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/VideoConvertor/"+items.get(position)));
			fileName.setText((String)items.get(position));	
		}
		// For any other filterMode the row is returned as inflated or recycled, so a reused view
		// keeps its earlier contents.
		return convertView;
	}

}
