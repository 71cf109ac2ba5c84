// Part of the video converter library's stand-in (stubs/lib): thrown when ffmpeg fails.
package unnamed;

public class ConvertException extends Exception {

	public ConvertException(String message) {
		super(message);
	}
}
