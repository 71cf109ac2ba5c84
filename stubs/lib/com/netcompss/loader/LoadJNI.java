// Stand-in for the video converter library's native loader (stubs/lib): it runs the command through
// Debian's ffmpeg program and writes what ffmpeg prints, then its exit code, to vk.log in the
// working folder.
package com.netcompss.loader;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.ConvertException;
import unnamed.VideoUtils;

public class LoadJNI {

	public void run(String[] args, String workDir, Context context) throws ConvertException {
		File log = new File(workDir, "vk.log");
		int code;
		try {
			Process ffmpeg = new ProcessBuilder(args).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
			code = ffmpeg.waitFor();
			try (FileWriter out = new FileWriter(log, true)) {
				out.write("\n" + VideoUtils.EXIT_LINE + code + "\n");
			}
		} catch (IOException | InterruptedException e) {
			throw new ConvertException(e.toString());
		}
		if (code != 0)
			throw new ConvertException(VideoUtils.EXIT_LINE + code);
	}
}
