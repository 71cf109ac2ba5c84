/*
 * Lets the user preview the selected video, work with a slice on a seek bar, pick one of six
 * output formats and start a conversion. onCreate makes sure the VideoConvertor folder exists,
 * builds the output, working and log paths, passes the source path and output folder to
 * VideoUtils, and loads the video into the VideoView. The chosen format is stored in
 * AppState.formatExtension, and the convert button runs a ConvertTask that receives this activity.
 * Play and pause go through togglePlayback, which keeps the seek bar in step with the player.
 */
package valnofen.xx.total.video.convertor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ixlevia.widget.PaperButton;

import info.hoang8f.widget.FButton;

import java.io.File;

import unnamed.VideoUtils;
import unnamed.PlaybackProgressRunnable;
import unnamed.PlayerPreparedListener;
import unnamed.PlaybackHandler;
import unnamed.ConvertTask;
import unnamed.AppState;

public class Convert_Video extends Activity {
	PaperButton wmvButton,aviButton,movButton,mp4Button,mkvButton,flvButton;
	FButton convertButton;
	public String outputName;
	public int selectedIndex=0;
	public String filesDirPath=null;
	public String outputFolder=null;
	public String outputFilePath=null;
	public String logFilePath=null;
	public String command=null;
	public ProgressDialog progressDialog;

	public int position=0;
	public VideoView videoView;
	public ImageButton pauseButton;
	public VideoSliceSeekBar seekBar;
	public TextView minDurationView;
	public TextView maxDurationView;
	private boolean commandValidationFailed=false;
	/**
	 * 1 while the play button shows pause, 0 while it shows play (PlayPauseClickListener).
	 */
	public int playbackState=0;
	private Runnable progressRunnable = new PlaybackProgressRunnable(this);
	private PlaybackHandler playbackHandler = new PlaybackHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.convert_video);
		wmvButton=(PaperButton) findViewById(R.id.imgWMV);
		aviButton=(PaperButton) findViewById(R.id.imgAVI);
		movButton=(PaperButton) findViewById(R.id.imgMOV);
		mp4Button=(PaperButton) findViewById(R.id.imgMP4);
		mkvButton=(PaperButton) findViewById(R.id.imgMKV);
		flvButton=(PaperButton) findViewById(R.id.imgFLV);
		convertButton=(FButton) findViewById(R.id.imgConvert);
		File direct = new File(Environment.getExternalStorageDirectory() + "/VideoConvertor");
		if(!direct.exists())
			direct.mkdir();

		outputFolder = Environment.getExternalStorageDirectory().getAbsolutePath()+"/VideoConvertor/";
		// This is the path the convert button checks with VideoUtils.isValidPath before any
		// conversion starts.
		outputFilePath = outputFolder + AppState.selectedVideoName;
		filesDirPath = getApplicationContext().getFilesDir().getAbsolutePath()+"/";
		// The log file sits in the app's private files directory, the same directory passed to
		// VideoUtils.initWorkDir.
		logFilePath = filesDirPath+"vk.log";
		VideoUtils.setPaths(AppState.selectedVideoPath,outputFolder);
		VideoUtils.initWorkDir(this,filesDirPath);
		seekBar=(VideoSliceSeekBar)findViewById(R.id.seek_bar);
		videoView=(VideoView)findViewById(R.id.finalvideo);
		minDurationView=(TextView) findViewById(R.id.tvminduration);
		maxDurationView=(TextView) findViewById(R.id.tvmaxduration);
		pauseButton=(ImageButton)findViewById(R.id.btnpuaseplay);
		// The prepared listener is attached before the path is set, so the callback can't be
		// missed when loading finishes.
		videoView.setOnPreparedListener(new PlayerPreparedListener(this));
		videoView.setVideoPath(AppState.selectedVideoPath);

	}

	/**
	 * Static entry point for classes that hold this activity; it only forwards to togglePlayback.
	 */
	public static void togglePlaybackOf(Convert_Video activity)
	{
		activity.togglePlayback();
	}
	/**
	 * Starting always seeks to the seek bar's left progress rather than resuming where playback
	 * paused, then blocks the slice, marks the playback position and sends a tick through
	 * playbackHandler. Pausing unblocks the slice and clears the marker.
	 */
	private void togglePlayback() {
		if (videoView.isPlaying()) {
			videoView.pause();
			seekBar.setSliceBlocked(false);
			seekBar.clearPlaybackPosition();
		} else {
			videoView.seekTo(seekBar.getLeftProgress());
			videoView.start();
			seekBar.setSliceBlocked(true);
			seekBar.setPlaybackPosition(seekBar.getLeftProgress());
			PlaybackHandler.dispatchTick(playbackHandler);
		}
	}

	public static boolean isCommandValidationFailed(Convert_Video cv)
	{
		return cv.commandValidationFailed;
	}

	public static Runnable getProgressRunnable(Convert_Video cv)
	{
		return cv.progressRunnable;
	}
	/**
	 * Seconds always get two digits. For example, 125000 gives "02:05" with leadingZero and "2:05"
	 * without. Minutes are not wrapped into hours, so 3700000 gives "61:40".
	 */
	public static String formatTime(int millis, boolean leadingZero) {
		String text = "";
		int minutes = millis / (1000 * 60);
		int seconds = (millis - (minutes * 60 * 1000)) / 1000;

		if (minutes < 10 && leadingZero) {
			text += "0";
		}
		text += minutes + ":";

		if (seconds < 10) {
			text += "0" + seconds;
		} else {
			text += seconds;
		}

		return text;
	}
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task
	 * instead of stacking a new copy.
	 */
	public void ButtonBack(View view) {
		Intent i=new Intent(Convert_Video.this,MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
	public void onclick(View v)
	{
		// Dispatches by view id for the six format buttons and the convert button; any other id
		// does nothing.
		int id=v.getId();
		switch(id)
		{
		// Each format button highlights itself, clears the other five and stores its extension in
		// AppState.formatExtension.
		case R.id.imgWMV:wmvButton.setBackgroundColor(Color.parseColor("#8e44ad"));
		aviButton.setBackgroundColor(Color.TRANSPARENT);
		movButton.setBackgroundColor(Color.TRANSPARENT);
		mp4Button.setBackgroundColor(Color.TRANSPARENT);
		mkvButton.setBackgroundColor(Color.TRANSPARENT);
		flvButton.setBackgroundColor(Color.TRANSPARENT);
		AppState.formatExtension=".wmv";
		break;
		case R.id.imgAVI:
			aviButton.setBackgroundColor(Color.parseColor("#2ecc71"));
			movButton.setBackgroundColor(Color.TRANSPARENT);
			mp4Button.setBackgroundColor(Color.TRANSPARENT);
			mkvButton.setBackgroundColor(Color.TRANSPARENT);
			flvButton.setBackgroundColor(Color.TRANSPARENT);
			wmvButton.setBackgroundColor(Color.TRANSPARENT);
			AppState.formatExtension=".avi";
			break;
		case R.id.imgMOV:
			movButton.setBackgroundColor(Color.parseColor("#c0392b"));
			aviButton.setBackgroundColor(Color.TRANSPARENT);
			mp4Button.setBackgroundColor(Color.TRANSPARENT);
			mkvButton.setBackgroundColor(Color.TRANSPARENT);
			flvButton.setBackgroundColor(Color.TRANSPARENT);
			wmvButton.setBackgroundColor(Color.TRANSPARENT);
			AppState.formatExtension=".mov";
			break;
		case R.id.imgMP4:
			mp4Button.setBackgroundColor(Color.parseColor("#2980b9"));
			aviButton.setBackgroundColor(Color.TRANSPARENT);
			movButton.setBackgroundColor(Color.TRANSPARENT);
			mkvButton.setBackgroundColor(Color.TRANSPARENT);
			flvButton.setBackgroundColor(Color.TRANSPARENT);
			wmvButton.setBackgroundColor(Color.TRANSPARENT);
			AppState.formatExtension=".mp4";
			break;
		case R.id.imgMKV:
			mkvButton.setBackgroundColor(Color.parseColor("#e67e22"));
			aviButton.setBackgroundColor(Color.TRANSPARENT);
			movButton.setBackgroundColor(Color.TRANSPARENT);
			mp4Button.setBackgroundColor(Color.TRANSPARENT);
			flvButton.setBackgroundColor(Color.TRANSPARENT);
			wmvButton.setBackgroundColor(Color.TRANSPARENT);
			AppState.formatExtension=".mkv";
			break;
		case R.id.imgFLV:
			flvButton.setBackgroundColor(Color.parseColor("#16a085"));
			aviButton.setBackgroundColor(Color.TRANSPARENT);
			movButton.setBackgroundColor(Color.TRANSPARENT);
			mp4Button.setBackgroundColor(Color.TRANSPARENT);
			mkvButton.setBackgroundColor(Color.TRANSPARENT);
			wmvButton.setBackgroundColor(Color.TRANSPARENT);
			AppState.formatExtension=".flv";
			break;
		case R.id.imgConvert:
			// Conversion starts only when VideoUtils.isValidPath accepts outputFilePath; otherwise
			// a toast asks the user to remove spaces from the file name.
			if(VideoUtils.isValidPath(outputFilePath))
			{
				new ConvertTask(this, this).execute();

			}
			else
			{
				Toast.makeText(getApplicationContext(), "Please Remove your Space from Video File Name....!", Toast.LENGTH_LONG).show();
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Same navigation as ButtonBack, used for the system back key.
		Intent i=new Intent(getApplicationContext(),MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
}
