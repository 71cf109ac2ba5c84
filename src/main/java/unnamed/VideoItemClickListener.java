/*
 * Opens the preview screen for a tapped album row. The full path of the file goes through
 * AppState.filePath, not the intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import valnofen.xx.total.video.convertor.Album;
import valnofen.xx.total.video.convertor.R;
import valnofen.xx.total.video.convertor.Video_preview;

public class VideoItemClickListener implements AdapterView.OnItemClickListener {

	final Album album;

	public VideoItemClickListener(Album album) {
		this.album = album;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The path is built from the row's displayed name, so that text must equal the file name
		// in the VideoConvertor folder.
		String selected = Environment.getExternalStorageDirectory()+"/VideoConvertor/"
				+ ((TextView) view.findViewById(R.id.tv_videoname)).getText()
						.toString();
		Intent i = new Intent(album.getApplicationContext(),
				Video_preview.class);
		AppState.filePath = selected;
		album.startActivity(i);
	}
}
