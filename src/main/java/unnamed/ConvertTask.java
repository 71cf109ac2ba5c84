package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import com.netcompss.loader.LoadJNI;

import valnofen.xx.total.video.convertor.Convert_Video;

import java.util.Arrays;

/**
 * Runs the ffmpeg conversion of the selected clip under a progress dialog, then hands the status
 * text to ConvertResultRunnable.
 */
public class ConvertTask extends AsyncTask<String, Integer, Integer> {

	final Convert_Video player;
	Activity activity;

	public ConvertTask(Convert_Video convert_Video,
			Activity activity) {
		player = convert_Video;
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return convertInBackground(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onConvertDone(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onProgressValues(values);
	}

	@Override
	protected void onPreExecute() {
		player.progressDialog = new ProgressDialog(activity);
		player.progressDialog.setMessage("Processing Video Wait For A Minute...");
		player.progressDialog.setIndeterminate(true);
		player.progressDialog.setCanceledOnTouchOutside(false);
		player.progressDialog.show();
	}

	protected void onProgressValues(Integer... progress) {
	}

	@Override
	protected void onCancelled() {
		Log.i("ffmpeg4android", "onCancelled");
		player.progressDialog.dismiss();
		super.onCancelled();
	}

	@SuppressLint("NewApi")
	protected void onConvertDone(Integer result) {
		Log.i("ffmpeg4android", "onPostExecute");
		player.progressDialog.show();
		super.onPostExecute(result);
		String logMsg = null;
		// A failed command validation gives the fixed failure text, and a step that threw gives the
		// failed status; otherwise the status comes from the log at logFilePath.
		if (Convert_Video.isCommandValidationFailed(player)) {
			logMsg = "Command Vaidation Failed";
		} else if (result == null) {
			logMsg = "Transcoding Status: Failed";
		} else {
			logMsg = VideoUtils.readStatus(player.logFilePath);
		}
		// The result toast and navigation must run on the UI thread.
		player.runOnUiThread(new ConvertResultRunnable(this, logMsg));
	}

	protected Integer convertInBackground(String... commandStr) {
		// Stays null if any step throws; otherwise 0, even when ConvertException was caught below.
		Integer result = null;
		try {
			VideoUtils.prepareLog(player.filesDirPath+"/vk.log");
			PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK");
			wl.acquire();
			Log.d("ffmpeg4android", "Acquire wake lock");
			// Start and length come from the bar's handles (left handle and AppState.clipDuration),
			// so the range must be chosen first.
			String start = Convert_Video.formatTime(player.seekBar.getLeftProgress(), true);
			String clipDuration = Convert_Video.formatTime(AppState.clipDuration, true);
			// The timestamp keeps output names unique; AppState.formatExtension is appended as the
			// suffix.
			String outputName = "convert" + System.currentTimeMillis() + AppState.formatExtension;
			String output = Environment.getExternalStorageDirectory().getPath()+"/VideoConvertor/" + outputName;
			String cmdString[] = { 
			"ffmpeg", "-y", "-i", AppState.selectedVideoPath, 
			"-r", "20", "-s", "352x288", "-b", "400k", "-acodec", "aac", "-strict", "experimental",
			"-ac", "1", "-ar", "8000", "-ab", "24k", "-ss", start, "-t", clipDuration, output};
			// Flattens the array to one string for display, e.g. [ffmpeg, -y] becomes "ffmpeg -y";
			// a comma inside any argument, such as in a path, is removed too. ffmpeg gets the array.
			player.command = Arrays.toString(cmdString);
			player.command = player.command.substring(1, player.command.length() - 1);
			player.command = player.command.replaceAll(",", "");
			LoadJNI vk = new LoadJNI();
			try {
				Log.i("ffmpeg4android", "---doInBackground finished");
				vk.run(cmdString, player.filesDirPath, player.getApplicationContext());
			} catch (ConvertException e) {
				Log.e("Error here ", "custom error "+e);
			}
			// Runs whether or not the conversion threw ConvertException.
			VideoUtils.appendLog(player.logFilePath, player.outputFilePath);
			if (wl.isHeld()) 
				wl.release();
			else 
				Log.i("ffmpeg4android", "Wake lock is already released, doing nothing");
			Log.i("ffmpeg4android", "doInBackground finished");
			result = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
