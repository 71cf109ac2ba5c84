/*
 * Loads a full-screen ad, queries the media store for every external video and shows them in a
 * grid whose adapter and click listener receive this activity. The cursor, the column index and
 * the ad are private, and the static accessors at the end are how those helpers read and set them.
 * The cursor therefore has to stay open while the grid uses it.
 */
package valnofen.xx.total.video.convertor;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import unnamed.AdRequestBuilder;
import unnamed.FullScreenAd;
import unnamed.ServerUrls;
import unnamed.VideoClickListener;
import unnamed.VideoListAdapter2;
import unnamed.VideoPreviewCallback;

/**
 * Lists the device's videos from the media store; tapping one opens it in Convert_Video.
 */
public class MainActivity extends Activity {
	public int videoCount;
	public Bitmap thumbnail;
	private Cursor cursor;
	private int columnIndex;
	private FullScreenAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_list);
		interstitialAd = new FullScreenAd(this);
		interstitialAd.setAdUnitId(ServerUrls.interstitialAdId);
		interstitialAd.setAdListener(new VideoPreviewCallback(this));
		interstitialAd.loadAd(new AdRequestBuilder().build());

		// A null selection and sort order return every row in the provider's order, each with
		// name, path, duration and size.
		cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE },
				null, null, null);
		// videoCount is the row count at creation and is not updated when videos are added later.
		videoCount = cursor.getCount();
		GridView videoGrid = (GridView) findViewById(R.id.gv_videos);
		videoGrid.setAdapter(new VideoListAdapter2(this, getApplicationContext()));
		videoGrid.setOnItemClickListener(new VideoClickListener(this));
	}

	public static Cursor getCursor(MainActivity activity) {
		return activity.cursor;
	}

	public static void setColumnIndex(MainActivity activity, int columnIndex) {
		activity.columnIndex = columnIndex;
	}

	public static int getColumnIndex(MainActivity activity) {
		return activity.columnIndex;
	}

	public static FullScreenAd getAd(MainActivity activity) {
		return activity.interstitialAd;
	}
}
