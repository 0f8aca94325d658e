/*
 * Stand-in for nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler of Bravobit's android-ffmpeg, which
 * no registry here serves: what a command reports (the library's FFcommandExecuteResponseHandler
 * and ResponseHandler folded in).
 */
package nl.bravobit.ffmpeg;

public abstract class ExecuteBinaryResponseHandler {
    public abstract void onSuccess(String message);

    public abstract void onProgress(String message);

    public abstract void onFailure(String message);

    public abstract void onStart();

    public abstract void onFinish();
}
