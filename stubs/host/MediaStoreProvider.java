// Stand-in for the device's media store (stubs/host): a ContentProvider for authority "media" that
// lists the video files under external storage with their name, path, size in bytes and, through
// Debian's ffprobe, duration in ms. Register it with Robolectric.setupContentProvider(
// MediaStoreProvider.class, "media").
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MediaStoreProvider extends ContentProvider {

	private static final String[] COLUMNS = { "_id", "_display_name", "_data", "duration", "_size" };
	private static final String VIDEO = ".*\\.(mp4|m4v|3gp|avi|mkv|mov|wmv|flv|webm|mpg)";

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * The uri, selection, arguments and sort order are ignored here: every video under external
	 * storage comes back sorted by path, unlike Android's media store, which applies them.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] columns = projection != null ? projection : COLUMNS;
		MatrixCursor cursor = new MatrixCursor(columns);
		List<Path> videos;
		try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
			videos = files.filter(f -> f.getFileName().toString().toLowerCase().matches(VIDEO))
					.sorted().collect(Collectors.toList());
		} catch (IOException e) {
			return cursor;
		}
		for (int id = 1; id <= videos.size(); id++) {
			File video = videos.get(id - 1).toFile();
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				switch (columns[i]) {
				case "_id": row[i] = id; break;
				case "_display_name": row[i] = video.getName(); break;
				case "_data": row[i] = video.getAbsolutePath(); break;
				case "duration": row[i] = durationMillis(video); break;
				case "_size": row[i] = video.length(); break;
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	/** Duration in ms through ffprobe, or null when ffprobe reads none. */
	public static Long durationMillis(File video) {
		try {
			Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
					"-of", "csv=p=0", video.getAbsolutePath()).start();
			String seconds = new String(ffprobe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
			return ffprobe.waitFor() == 0 ? Math.round(Double.parseDouble(seconds) * 1000) : null;
		} catch (IOException | InterruptedException | NumberFormatException e) {
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Insert, delete and update change nothing here, unlike Android's media store.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
