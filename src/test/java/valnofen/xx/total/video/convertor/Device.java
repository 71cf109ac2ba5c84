package valnofen.xx.total.video.convertor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;

/** What the tests do as the device: run the main looper, hold the storage, record videos. */
final class Device {

	/** Runs the main looper, letting background tasks finish, until done or about ten seconds. */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	static File storage(File folder) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(folder.toPath());
		return folder;
	}

	/** Records a test-pattern video with sound, as the camera would. */
	static File video(File file, int seconds, String size) throws Exception {
		file.getParentFile().mkdirs();
		Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
				"testsrc=size=" + size + ":rate=10", "-f", "lavfi", "-i", "sine", "-t", "" + seconds,
				"-c:v", "mpeg4", "-c:a", "aac", "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
		if (ffmpeg.waitFor() != 0)
			throw new IllegalStateException("ffmpeg could not make " + file);
		return file;
	}
}
