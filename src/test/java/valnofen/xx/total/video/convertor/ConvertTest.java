/*
 * Drives Convert_Video under Robolectric on a real four-second clip made by Device.video in a
 * temporary storage root. Before each test, pickClip records the clip and sets the selection in
 * AppState. open() starts the screen, registers the clip with ShadowMediaPlayer and passes a
 * prepared MediaPlayer to the screen's listener. The conversion tests then run the main looper
 * through Device.runUntil until the screen finishes, and inspect the command, the wake lock, the
 * toasts and the files in VideoConvertor.
 */
package valnofen.xx.total.video.convertor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixlevia.widget.PaperButton;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppState;
import unnamed.ConvertTask;

/** Convert_Video: the range bar, the preview within the range, the formats and the conversion. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File storage;
	private int duration;
	private Convert_Video convert;

	@Before
	public void pickClip() throws Exception {
		storage = Device.storage(folder.getRoot());
		File clip = Device.video(new File(storage, "DCIM/clip.mp4"), 4, "160x120");
		duration = MediaStoreProvider.durationMillis(clip).intValue();
		AppState.selectedVideoName = clip.getName();
		AppState.selectedVideoPath = clip.getAbsolutePath();
		// Reset so that each test starts with no format chosen; the failure test converts while it
		// is still empty.
		AppState.formatExtension = "";
	}

	/** Opens the screen and hands it the prepared player, as the device's player would. */
	private void open() throws Exception {
		convert = Robolectric.setupActivity(Convert_Video.class);
		// Without this media info the shadow player cannot prepare the path; it carries the clip's
		// duration and a preparation delay of 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppState.selectedVideoPath),
				new ShadowMediaPlayer.MediaInfo(duration, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(AppState.selectedVideoPath);
		player.prepare();
		shadowOf(convert.videoView).getOnPreparedListener().onPrepared(player);
	}

	/**
	 * The press at fromX picks the nearer handle, the move puts it at toX within the clamps, and
	 * the release ends the gesture.
	 */
	private void drag(float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		convert.seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		convert.seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 10, 0));
		convert.seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 10, 0));
	}

	private File[] outputs() {
		File[] files = new File(storage, "VideoConvertor").listFiles();
		// listFiles returns null when the folder does not exist, which is the state before any
		// conversion.
		return files == null ? new File[0] : files;
	}

	@Test
	public void preparedSpansTheWholeClipAndTheLeftHandleDragsNoCloserThanTheMinGap() throws Exception {
		open();
		assertEquals(0, convert.seekBar.getLeftProgress());
		assertEquals(duration, convert.seekBar.getRightProgress());
		assertEquals("00:00", convert.minDurationView.getText().toString());
		assertEquals(Convert_Video.formatTime(duration, true), convert.maxDurationView.getText().toString());

		// Starting at x 0 picks the left handle, which lands near but not exactly on duration/2
		// because of the handle inset and rounding, hence the range check.
		drag(0, convert.seekBar.getWidth() / 2f);
		int left = convert.seekBar.getLeftProgress();
		assertTrue(left > duration / 3 && left < duration * 2 / 3);
		assertEquals(Convert_Video.formatTime(left, true), convert.minDurationView.getText().toString());
		// AppState.clipDuration follows the range as right minus left, for example 4000 - 2000 =
		// 2000.
		assertEquals(duration - left, AppState.clipDuration);

		// The left handle is now the nearer one, so it moves, and it stops a tenth of the duration
		// below the right handle: at 3600 for a 4000 ms clip.
		drag(convert.seekBar.getWidth() / 2f, convert.seekBar.getWidth());
		assertEquals(duration - duration / 10, convert.seekBar.getLeftProgress());
		assertEquals(duration, convert.seekBar.getRightProgress());
	}

	@Test
	public void playPlaysFromTheLeftHandleWithTheHandlesHeldAndStopsAtTheRightOne() throws Exception {
		open();
		convert.seekBar.setLeftProgress(1000);
		convert.seekBar.setRightProgress(3000);
		convert.pauseButton.performClick();
		assertTrue(convert.videoView.isPlaying());
		assertEquals(1000, convert.videoView.getCurrentPosition());
		// While the preview plays, a drag leaves the handles where they are.
		drag(0, convert.seekBar.getWidth());
		assertEquals(1000, convert.seekBar.getLeftProgress());

		convert.videoView.seekTo(3000);
		// Advancing the main looper by 100 ms lets the screen see the position at the right handle
		// and stop; after that, drags move the handles again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(convert.videoView.isPlaying());
		drag(0, 0);
		assertEquals(0, convert.seekBar.getLeftProgress());
	}

	@Test
	public void eachFormatButtonShowsItsWordHighlightsItselfAndSetsItsExtension() throws Exception {
		open();
		int[] ids = { R.id.imgWMV, R.id.imgAVI, R.id.imgMOV, R.id.imgMP4, R.id.imgMKV, R.id.imgFLV };
		String[] words = { "WMV", "AVI", "MOV", "MP4", "MKV", "FLV" };
		String[] colors = { "#8e44ad", "#2ecc71", "#c0392b", "#2980b9", "#e67e22", "#16a085" };
		// The button's label is read from its private text field by reflection.
		Field text = PaperButton.class.getDeclaredField("text");
		text.setAccessible(true);
		for (int i = 0; i < ids.length; i++) {
			View button = convert.findViewById(ids[i]);
			assertEquals(words[i], text.get(button).toString());
			button.performClick();
			assertEquals("." + words[i].toLowerCase(), AppState.formatExtension);
			// After each click exactly one button is coloured, and every other one is transparent.
			for (int j = 0; j < ids.length; j++)
				assertEquals(i == j ? Color.parseColor(colors[i]) : Color.TRANSPARENT,
						((ColorDrawable) convert.findViewById(ids[j]).getBackground()).getColor());
		}
	}

	@Test
	public void convertMakesTheRangeInTheChosenFormatAndOpensTheAlbum() throws Exception {
		open();
		convert.seekBar.setLeftProgress(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		convert.findViewById(R.id.imgMP4).performClick();
		convert.findViewById(R.id.imgConvert).performClick();
		Device.runUntil(convert::isFinishing);

		// The start time reaches the command as -ss followed by formatTime(1000, true), with a
		// space on each side.
		assertTrue(convert.command.contains(" -ss " + Convert_Video.formatTime(1000, true) + " "));
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// The wake lock is taken once and has been released by the time the screen finishes.
		assertEquals(1, shadowOf(lock).getTimesHeld());
		assertFalse(lock.isHeld());

		File[] made = outputs();
		assertEquals(1, made.length);
		assertTrue(made[0].getName().matches("convert\\d+\\.mp4"));
		// The output lasts the duration minus the 1000 ms cut, about 3000 ms for a 4000 ms clip,
		// within 200 ms.
		assertEquals(duration - 1000, MediaStoreProvider.durationMillis(made[0]), 200);
		assertTrue(ShadowToast.showedToast("Transcoding Status: Finished OK"));
		assertEquals(Album.class.getName(), shadowOf(convert).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPathWithACommaAndAFolderWithASpaceConvert() throws Exception {
		// A comma in the file name and a space in the folder name must not break the conversion.
		File clip = new File(storage, "My Videos/clip,1.mp4");
		clip.getParentFile().mkdirs();
		assertTrue(new File(AppState.selectedVideoPath).renameTo(clip));
		AppState.selectedVideoName = clip.getName();
		AppState.selectedVideoPath = clip.getAbsolutePath();
		open();
		convert.findViewById(R.id.imgMP4).performClick();
		convert.findViewById(R.id.imgConvert).performClick();
		Device.runUntil(convert::isFinishing);

		assertTrue(ShadowToast.showedToast("Transcoding Status: Finished OK"));
		assertEquals(1, outputs().length);
	}

	@Test
	public void aCancelledConversionClosesItsDialog() throws Exception {
		open();
		// The task is cancelled before its work can run, and its dialog must still end up closed.
		ConvertTask task = new ConvertTask(convert, convert);
		task.execute();
		task.cancel(false);
		Device.runUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertFalse(convert.progressDialog.isShowing());
	}

	@Test
	public void aNameWithASpaceIsRefusedAndNothingRuns() throws Exception {
		// Only the name carries the space while the path keeps the clip's real one, so the refusal
		// comes from the name.
		AppState.selectedVideoName = "my clip.mp4";
		open();
		convert.findViewById(R.id.imgMP4).performClick();
		convert.findViewById(R.id.imgConvert).performClick();
		assertEquals("Please Remove your Space from Video File Name....!", ShadowToast.getTextOfLatestToast());
		// A null dialog shows the conversion never started.
		assertNull(convert.progressDialog);
		assertArrayEquals(new File[0], outputs());
	}

	@Test
	public void convertingWithNoFormatFailsAndPointsAtTheLog() throws Exception {
		open();
		convert.findViewById(R.id.imgConvert).performClick();
		Device.runUntil(convert::isFinishing);

		assertTrue(ShadowToast.showedToast("Transcoding Status: Failed"));
		// The last toast after the failure names the log file path.
		assertEquals("Check: " + convert.logFilePath + " for more information.", ShadowToast.getTextOfLatestToast());
	}
}
