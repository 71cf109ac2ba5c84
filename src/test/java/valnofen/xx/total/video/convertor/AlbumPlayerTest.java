/*
 * Drives Album and Video_preview under Robolectric with real files in a temporary storage root set
 * up by Device. The Album tests check which files it lists and where its tap and its buttons lead.
 * The player tests go through play(), which records a real six-second clip, opens the player on it
 * and fires the prepared callback by hand. They then press each control and read back the views,
 * AppState and system services.
 */
package valnofen.xx.total.video.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import host.MediaStoreProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;

/** Album and Video_preview: converted videos, playback controls, volume, brightness, delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPlayerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * getNextStartedActivity removes the intent it returns, so each call checks the next activity
	 * started after the previous check.
	 */
	private static String startedClass(android.app.Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void albumListsOnlyTheConvertedOutputsAndATapOpensOneInThePlayer() throws Exception {
		File outputs = new File(Device.storage(folder.getRoot()), "VideoConvertor");
		outputs.mkdirs();
		// holiday.mp4 has the same folder and extension as convert1.mp4, so its absence shows that
		// the album filters by file name.
		for (String name : new String[] { "convert1.mp4", "split2.avi", "rotate3.mkv", "holiday.mp4" })
			new File(outputs, name).createNewFile();
		Album album = Robolectric.setupActivity(Album.class);
		GridView grid = (GridView) album.findViewById(R.id.gv_output);
		Set<String> names = new HashSet<String>();
		// Reads the labels of the laid-out rows, so the check holds in any order.
		for (int i = 0; i < grid.getChildCount(); i++)
			names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_videoname)).getText().toString());
		assertEquals(Set.of("convert1.mp4", "split2.avi", "rotate3.mkv"), names);

		View row = grid.getChildAt(0);
		grid.performItemClick(row, 0, 0);
		// The expected path is built from the tapped row's own label, so it does not depend on
		// which file came first.
		assertEquals(new File(outputs, ((TextView) row.findViewById(R.id.tv_videoname)).getText().toString()).getPath(), AppState.filePath);
		assertEquals(Video_preview.class.getName(), startedClass(album));
	}

	@Test
	public void albumWithoutTheFolderToastsAndItsButtonsLeave() {
		// The storage root exists but the VideoConvertor folder is never made, which is the case
		// that shows the toast.
		Device.storage(folder.getRoot());
		Album album = Robolectric.setupActivity(Album.class);
		assertEquals("No Video Found", ShadowToast.getTextOfLatestToast());

		album.findViewById(R.id.btnOK).performClick();
		assertEquals(MainActivity.class.getName(), startedClass(album));
		// A fresh Album checks Back on its own, apart from the OK button.
		album = Robolectric.setupActivity(Album.class);
		album.onBackPressed();
		assertEquals(NextActivity.class.getName(), startedClass(album));
		assertTrue(album.isFinishing());
	}

	/** Opens the player on a 6 s video and hands it the prepared player, as the device would. */
	private Video_preview play() throws Exception {
		// A six-second clip, so two five-second steps from 0 reach the end.
		File video = Device.video(new File(Device.storage(folder.getRoot()), "VideoConvertor/convert1.mp4"), 6, "160x120");
		AppState.filePath = video.getPath();
		Video_preview player = Robolectric.setupActivity(Video_preview.class);
		// The shadow view has no duration of its own, so it is given the file's measured length
		// before the prepared callback runs.
		shadowOf(player.videoView).setDuration(MediaStoreProvider.durationMillis(video).intValue());
		shadowOf(player.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
		return player;
	}

	private static int iconOf(Video_preview player) {
		// Identifies the icon by the resource ID its background drawable was created from.
		return shadowOf(player.playPauseButton.getBackground()).getCreatedFromResId();
	}

	@Test
	public void playerPlaysWithItsDurationAndPlayPauseSwitchesStateAndIcon() throws Exception {
		Video_preview player = play();
		int duration = player.videoView.getDuration();
		assertTrue(player.videoView.isPlaying());
		assertEquals(duration, player.seekBar.getMax());
		assertEquals(Convert_Video.formatTime(duration, true), player.durationText.getText().toString());
		// The measured size is fixed at 800 by 700 even though the clip is 160x120.
		assertEquals(800, player.videoView.getMeasuredWidth());
		assertEquals(700, player.videoView.getMeasuredHeight());

		player.playPauseButton.performClick();
		assertFalse(player.videoView.isPlaying());
		// AppState.playbackState is 1 while paused and 0 while playing.
		assertEquals(1, AppState.playbackState);
		assertEquals(R.drawable.play, iconOf(player));
		player.playPauseButton.performClick();
		assertTrue(player.videoView.isPlaying());
		assertEquals(0, AppState.playbackState);
		assertEquals(R.drawable.pause, iconOf(player));
	}

	@Test
	public void seekingFiveSecondsStopsAtTheStartAndTheEnd() throws Exception {
		Video_preview player = play();
		int duration = player.videoView.getDuration();
		// From 3000 ms, back 5 s would give -2000, so 0 is expected. Forward then gives 5000, and
		// forward again would give 10000, past the roughly 6000 ms duration, so the position stops
		// at the duration.
		player.videoView.seekTo(3000);
		player.findViewById(R.id.btnBack5).performClick();
		assertEquals(0, player.videoView.getCurrentPosition());
		assertEquals(0, player.seekBar.getProgress());
		player.findViewById(R.id.btnForward5).performClick();
		assertEquals(5000, player.videoView.getCurrentPosition());
		player.findViewById(R.id.btnForward5).performClick();
		assertEquals(duration, player.videoView.getCurrentPosition());
		assertEquals(duration, player.seekBar.getProgress());
	}

	@Test
	public void aTouchHidesBothBarsAndTheNextShowsThem() throws Exception {
		Video_preview player = play();
		long now = SystemClock.uptimeMillis();
		// Two identical presses toggle: the first hides both bars and the second brings them back.
		player.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.GONE, player.topControls.getVisibility());
		assertEquals(View.GONE, player.bottomControls.getVisibility());
		player.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.VISIBLE, player.topControls.getVisibility());
		assertEquals(View.VISIBLE, player.bottomControls.getVisibility());
	}

	@Test
	public void volumeSetsTheMusicVolumeAndBrightnessIsWrittenWhenTheDragEnds() throws Exception {
		Video_preview player = play();
		player.findViewById(R.id.btnVolume).performClick();
		SeekBar volume = (SeekBar) player.dialogView.findViewById(R.id.seekBar12);
		// The volume bar's progress is the music stream volume itself, applied as it changes;
		// ending the drag closes the dialog.
		volume.setProgress(3);
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
		assertFalse(player.volumeDialog.isShowing());

		player.findViewById(R.id.btnBrightness).performClick();
		SeekBar brightness = (SeekBar) player.dialogView.findViewById(R.id.seekBar12);
		// Unlike volume, brightness is not written while the bar moves; the setting changes to the
		// bar's value of 77 only when the drag ends.
		brightness.setProgress(77);
		assertTrue(Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1) != 77);
		shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
		assertEquals(77, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertFalse(player.brightnessDialog.isShowing());
	}

	@Test
	public void deleteRemovesTheFileAndHomeOpensTheHomeScreen() throws Exception {
		Video_preview player = play();
		player.findViewById(R.id.btnDelete).performClick();
		// The file is gone right after the click, with no question asked first.
		assertFalse(new File(AppState.filePath).exists());
		assertEquals(1, ShadowToast.shownToastCount());

		player.findViewById(R.id.btnHome).performClick();
		assertEquals(NextActivity.class.getName(), startedClass(player));
	}
}
