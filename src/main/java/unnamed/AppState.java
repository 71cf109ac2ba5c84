/*
 * Process-wide mutable statics shared by the screens: the picked video's name, path and duration,
 * player flags and sizes, and conversion settings such as output folder, format and trim times.
 */
package unnamed;

public class AppState {
    public static String appName = "Total Video Convertor";

    public static int controlsState = 1;
    public static String selectedVideoName = "";
    public static String selectedVideoPath = "";
    public static String selectedVideoDuration = "";
    public static int clipDuration;
    public static int videoHeight;
    /**
     * A user pause sets this to 1 and play sets it to 0; ProgressUpdater restarts playback only
     * when it is not 1.
     */
    public static int playbackState;
    public static String previewUrl = "";
    public static int viewMode = 2;
    public static int videoWidth;
    
    public static String sourceUrl = "";
    public static String filePath = "";
    public static String audioName = "";
    public static String outputFolder = "";
    public static String formatExtension = "";
    public static String selectedFormat = "";
    public static String outputName = "";
    public static String trimStartTime = "";
    public static String trimEndTime = "";
    public static String statusText = "";
}
