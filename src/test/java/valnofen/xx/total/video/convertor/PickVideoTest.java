package valnofen.xx.total.video.convertor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import host.MediaStoreProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;

/** Picking a video: MainActivity over the media store. */
@RunWith(RobolectricTestRunner.class)
public class PickVideoTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheVideosWithNameDurationAndSizeAndATapOpensOneForConverting() throws Exception {
		File storage = Device.storage(folder.getRoot());
		File small = Device.video(new File(storage, "DCIM/small.mp4"), 2, "160x120");
		File large = Device.video(new File(storage, "Movies/large.mp4"), 5, "640x480");
		// Sorted by path the provider returns DCIM/small.mp4, Movies/large.mp4 and
		// Movies/trim_large.mp4, so the grid has three children, while the third, trimmed file is
		// expected to show empty texts.
		Device.video(new File(storage, "Movies/trim_large.mp4"), 1, "160x120");
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gv_videos);
		assertEquals(3, grid.getChildCount());
		// Sizes are bytes over 1048576 with two decimals, so a 3145728-byte file reads
		// SIZE:3.00MB; durations are mm:ss, so the 5-second video reads 00:05.
		String[][] rows = { { "small.mp4", "00:02", String.format("SIZE:%.2fMB", small.length() / 1048576f) },
				{ "large.mp4", "00:05", String.format("SIZE:%.2fMB", large.length() / 1048576f) },
				{ "", "", "" } };
		for (int i = 0; i < rows.length; i++) {
			View row = grid.getChildAt(i);
			assertEquals(rows[i][0], text(row, R.id.tv_videoname));
			assertEquals(rows[i][1], text(row, R.id.tv_videoduration));
			assertEquals(rows[i][2], text(row, R.id.tv_videosize));
		}
		// Reusing row 0 as the convert view for position 2 checks that a recycled row is blanked,
		// not left showing small.mp4.
		View recycled = grid.getAdapter().getView(2, grid.getChildAt(0), grid);
		assertEquals("", text(recycled, R.id.tv_videoname));

		// Tapping position 1 picks large.mp4, whose name, duration and absolute path must land in
		// AppState.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("large.mp4", AppState.selectedVideoName);
		assertEquals("00:05", AppState.selectedVideoDuration);
		assertEquals(large.getAbsolutePath(), AppState.selectedVideoPath);
		assertEquals(Convert_Video.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
