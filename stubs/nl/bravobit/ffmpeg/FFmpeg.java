/*
 * Stand-in for nl.bravobit.ffmpeg.FFmpeg of Bravobit's android-ffmpeg, which no registry here
 * serves. The library runs the ffmpeg binary it ships for the phone; this one runs the machine's
 * ffmpeg (Debian's, on the PATH) and reports as the library does: onStart at once, each line
 * ffmpeg writes to stderr as onProgress, then onSuccess or onFailure with the whole output, then
 * onFinish, all on the main thread. A killed task reports nothing more.
 */
package nl.bravobit.ffmpeg;

import android.content.Context;

import java.io.IOException;

public class FFmpeg {

    private static FFmpeg instance;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** True when ffmpeg can run here. */
    public boolean isSupported() {
        try {
            Process process = new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** Runs ffmpeg with cmd (the arguments after the program name). */
    public FFtask execute(String[] cmd, ExecuteBinaryResponseHandler handler) {
        if (cmd.length == 0) {
            throw new IllegalArgumentException("shell command cannot be empty");
        }
        String[] command = new String[cmd.length + 1];
        command[0] = "ffmpeg";
        System.arraycopy(cmd, 0, command, 1, cmd.length);
        FFcommandExecuteAsyncTask task = new FFcommandExecuteAsyncTask(command, handler);
        task.start();
        return task;
    }

    public boolean killRunningProcesses(FFtask task) {
        return task != null && task.killRunningProcess();
    }
}
