// Part of the video converter library's stand-in (stubs/lib): paths, the command line and the log
// that com.netcompss.loader.LoadJNI writes.
package unnamed;

import android.app.Activity;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class VideoUtils {

	/** The line that LoadJNI writes after ffmpeg ends. */
	public static final String EXIT_LINE = "ffmpeg exit code ";

	private static String inputPath = "";
	private static String outputFolder = "";

	public static void setPaths(String input, String output) {
		inputPath = input;
		outputFolder = output;
	}

	public static void initWorkDir(Activity activity, String workDir) {
		new java.io.File(workDir).mkdirs();
	}

	/** A path may hold no space: Convert_Video asks for a video name without one. */
	public static boolean isValidPath(String path) {
		return path != null && !path.contains(" ");
	}

	public static void prepareLog(String logPath) throws IOException {
		new FileWriter(logPath, false).close();
	}

	public static void appendLog(String logPath, String outputPath) throws IOException {
		try (FileWriter log = new FileWriter(logPath, true)) {
			log.write("input: " + inputPath + "\noutput folder: " + outputFolder + "\nname: " + outputPath + "\n");
		}
	}

	public static String readStatus(String logPath) {
		try {
			if (Files.readAllLines(Paths.get(logPath), StandardCharsets.UTF_8).contains(EXIT_LINE + 0))
				return "Transcoding Status: Finished OK";
		} catch (IOException e) {
		}
		return "Transcoding Status: Failed";
	}
}
