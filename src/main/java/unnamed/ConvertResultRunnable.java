/*
 * Runs on the UI thread after a conversion, once ConvertTask has the status text. It shows that
 * text, dismisses the progress dialog and replaces the converter screen with the album.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import valnofen.xx.total.video.convertor.Album;

class ConvertResultRunnable implements Runnable {
	private final String message ;
	final ConvertTask task;
	ConvertResultRunnable(ConvertTask convertTask, String message) {
		task = convertTask;
		this.message = message;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void run() {
		Toast.makeText(task.player, message,
				Toast.LENGTH_LONG).show();
		task.player.progressDialog.dismiss();
		Intent openHistory = new Intent(task.player, Album.class);
		openHistory.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		task.player.finish();
		task.player.startActivity(openHistory);
		// Only this exact failed-status text adds a second toast naming the log file; the
		// validation-failure text and log statuses do not.
		if (message.equals("Transcoding Status: Failed")) {
			Toast.makeText(task.player,
					"Check: " + task.player.logFilePath + " for more information.",
					Toast.LENGTH_LONG).show();
		}
	}
}
