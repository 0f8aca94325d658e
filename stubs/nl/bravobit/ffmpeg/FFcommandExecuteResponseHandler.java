/*
 * Stand-in for nl.bravobit.ffmpeg.FFcommandExecuteResponseHandler of Bravobit's android-ffmpeg,
 * which no registry here serves: what a command reports (the library's ResponseHandler folded in).
 */
package nl.bravobit.ffmpeg;

public interface FFcommandExecuteResponseHandler {
    void onSuccess(String message);

    void onProgress(String message);

    void onFailure(String message);

    void onStart();

    void onFinish();
}
