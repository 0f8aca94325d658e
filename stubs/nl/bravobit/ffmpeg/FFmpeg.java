/*
 * Stand-in for nl.bravobit.ffmpeg.FFmpeg of Bravobit's android-ffmpeg, which no registry here
 * serves: it ships no ffmpeg binary, so it reports itself unsupported and runs no command.
 */
package nl.bravobit.ffmpeg;

public class FFmpeg {

    public boolean isSupported() {
        return false;
    }

    public FFtask execute(String[] cmd, FFcommandExecuteResponseHandler handler) {
        return null;
    }

    public boolean killRunningProcesses(FFtask task) {
        return false;
    }
}
