/*
 * Stand-in for nl.bravobit.ffmpeg.FFtask of Bravobit's android-ffmpeg, which no registry here
 * serves: a running command's handle.
 */
package nl.bravobit.ffmpeg;

public interface FFtask {

    /** Stops the command; false if it had already ended or been stopped. */
    boolean killRunningProcess();
}
