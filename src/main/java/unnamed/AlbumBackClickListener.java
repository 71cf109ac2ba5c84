/*
 * Click handler that leaves the album screen for MainActivity and closes the album.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import valnofen.xx.total.video.convertor.Album;
import valnofen.xx.total.video.convertor.MainActivity;

public class AlbumBackClickListener implements View.OnClickListener {

	final Album album;

	public AlbumBackClickListener(Album album) {
		this.album = album;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		Intent openPicker = new Intent(album, MainActivity.class);
		// CLEAR_TOP removes any activities above an existing MainActivity so it is brought back
		// instead of a new copy being stacked.
		openPicker.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		album.startActivity(openPicker);
		album.finish();
	}

}
