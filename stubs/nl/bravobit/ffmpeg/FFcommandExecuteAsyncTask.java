/*
 * Stand-in for nl.bravobit.ffmpeg.FFcommandExecuteAsyncTask of Bravobit's android-ffmpeg, which no
 * registry here serves: runs one command on a worker thread and hands its reports to the main
 * thread, in the library's order.
 */
package nl.bravobit.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class FFcommandExecuteAsyncTask implements FFtask {

    private final String[] cmd;
    private final ExecuteBinaryResponseHandler handler;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private volatile Process process;
    private volatile boolean cancelled;
    private volatile boolean completed;

    /**
     * The library's task also takes a timeout, after which it kills the process, but this one lets
     * ffmpeg run with no time limit until it exits or is killed.
     */
    FFcommandExecuteAsyncTask(String[] cmd, ExecuteBinaryResponseHandler handler) {
        this.cmd = cmd;
        this.handler = handler;
    }

    void start() {
        if (handler != null) {
            handler.onStart();
        }
        new Thread(this::run, "ffmpeg").start();
    }

    private void run() {
        StringBuilder output = new StringBuilder();
        boolean success = false;
        try {
            process = new ProcessBuilder(cmd).start();
            process.getOutputStream().close();
            if (cancelled) {
                process.destroy();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            // readLine also ends a line at the carriage return ffmpeg writes after each progress line
            for (String line; (line = reader.readLine()) != null && !cancelled; ) {
                output.append(line).append('\n');
                String reported = line;
                post(() -> handler.onProgress(reported));
            }
            success = process.waitFor() == 0;
        } catch (IOException e) {
            output.append(e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
            completed = true;
        }
        String result = output.toString();
        boolean succeeded = success;
        post(() -> {
            if (succeeded) {
                handler.onSuccess(result);
            } else {
                handler.onFailure(result);
            }
            handler.onFinish();
        });
    }

    private void post(Runnable report) {
        mainThread.post(() -> {
            if (!cancelled && handler != null) {
                report.run();
            }
        });
    }

    @Override
    public boolean killRunningProcess() {
        if (cancelled || completed) {
            return false;
        }
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
        return true;
    }
}
