/*
 * Runs FFmpeg video conversions in a started service driven by intent actions, using the FFmpeg
 * instance held by the App singleton. startConvert records the output name, and runCommand
 * executes the command. Its callbacks turn FFmpeg's Duration and time= log lines into a
 * percentage, show it in a progress notification, and post progress, complete or error events on
 * the app bus. When a conversion ends, finishOutput copies the plain or watermarked temp video to
 * the output directory and deletes the temp files after the media scan. A destroy request made
 * while outputName is set is only recorded, and it is carried out once that conversion ends.
 */
package pt.zaltetro.guessup.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFtask;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.bus.events.CoinEvents;
import pt.zaltetro.guessup.util.file.FileHelper;

public class BackgroundFFmpegService extends Service {

    /**
     * Name of the conversion in progress; while it is non-null, destroyFFmpeg defers.
     */
    private String outputName;
    private FFtask ffmpegTask;
    /**
     * Set from the Duration line and the latest time= line as millisecond offsets. Both must be
     * set before parseProgress can give a non-zero percentage, and they are reset to null whenever
     * a conversion ends or stops.
     */
    private Date currentTime, totalDuration;
    private SimpleDateFormat timeFormat;
    private NotificationManager notificationManager;
    private int notificationId;
    private NotificationCompat.Builder notificationBuilder;
    private boolean cancelRequested;


    @Override
    public void onCreate() {
        super.onCreate();
        this.cancelRequested = false;
        initFFmpeg();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With START_STICKY the system may restart the service with a null intent, and such a
        // start does nothing.
        if (intent != null) {
            switch (intent.getAction()) {
                case "pt.zaltetro.guessup.startConvertffmpeg":
                    startConvert(intent.getStringArrayExtra("command"), intent.getStringExtra("name"));
                    break;
                case "pt.zaltetro.guessup.stopConvertffmpeg":
                    stopConvert();
                    break;
                case "pt.zaltetro.guessup.destroyffmpeg":
                    destroyFFmpeg();
                    break;
                default:
                    break;
            }
        }

        return START_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initFFmpeg() {

        this.outputName = null;
        this.currentTime = null;
        this.totalDuration = null;
        this.timeFormat = new SimpleDateFormat("HH:mm:ss");
        // durations are compared as offsets from the epoch, so parse them in UTC
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));


        try {
            if (App.getInstance().getFFmpeg() == null) return;
            if (!App.getInstance().getFFmpeg().isSupported()) {
                // outputName was just set to null, so this destroy runs at once: it kills any task
                // and clears the App's instance.
                destroyFFmpeg();
                App.getInstance().getBus().post(new CoinEvents.DownloadEventTypes.DownloadErrorEvent("Error load binary"));
            }
        } catch (Exception e) {
            destroyFFmpeg();
            App.getInstance().getBus().post(new CoinEvents.DownloadEventTypes.DownloadErrorEvent(e.getMessage()));
        }
    }

    /** Runs one conversion; its callbacks keep its own name, whatever conversion starts later. */
    private void runCommand(String[] commands, final String name) {

        try {

            if (App.getInstance().getFFmpeg() == null) return;

            // The returned task is kept so that stopConvert and destroyFFmpeg can kill this
            // process.
            this.ffmpegTask = App.getInstance().getFFmpeg().execute(commands, new ExecuteBinaryResponseHandler() {

                @Override
                public void onFailure(String message) {

                    File videoResized = FileHelper.getVideoFile(FileHelper.getTempPath(), name, false);

                    if (videoResized.exists()) videoResized.delete();

                    File videoWithWatermarkFile = FileHelper.getVideoFile(FileHelper.getTempPath(), name, true);

                    // This path posts DownloadErrorEvent, but a watermarked file that exists is
                    // still published first; the notification says complete only then.
                    if (videoWithWatermarkFile.exists()) {
                        finishOutput(videoWithWatermarkFile, name, true);
                        notifyComplete(name);
                    } else {
                        notifyCancelled();
                    }

                    App.getInstance().getBus().post(new CoinEvents.DownloadEventTypes.DownloadErrorEvent(message));

                    totalDuration = null;
                    currentTime = null;

                    // outputName must be cleared before the cancelRequested check. While it is
                    // non-null, destroyFFmpeg only defers again. A later conversion's name stays.
                    if (Objects.equals(name, outputName)) outputName = null;

                    if (cancelRequested) {
                        destroyFFmpeg();
                    }
                }

                @Override
                public void onProgress(String s) {
                    // A result of -1 means the line carried neither a duration nor a time, so no
                    // update or event is sent.
                    int progress = parseProgress(s);

                    if (progress != -1) {
                        updateProgress(progress);
                        App.getInstance().getBus().post(new CoinEvents.DownloadEventTypes.DownloadProgressEvent(progress));
                    }

                }

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onStart() {

                    // Each conversion gets a new builder and notification id here. Before the
                    // first one, the notify methods return early on a null builder.
                    createNotification();

                }

                @Override
                public void onFinish() {

                    // The plain temp file takes precedence, and the watermarked one is published
                    // only when the plain one is absent. Completion is notified and posted even if
                    // neither file exists.
                    File videoTranscode = FileHelper.getVideoFile(FileHelper.getTempPath(), name, false);

                    if (videoTranscode.exists())
                        finishOutput(videoTranscode, name, false);

                    else {
                        File videoWithWatermarkFile = FileHelper.getVideoFile(FileHelper.getTempPath(), name, true);
                        if (videoWithWatermarkFile.exists())
                            finishOutput(videoWithWatermarkFile, name, true);
                    }

                    notifyComplete(name);

                    App.getInstance().getBus().post(new CoinEvents.DownloadEventTypes.DownloadCompleteEvent());

                    totalDuration = null;
                    currentTime = null;

                    if (Objects.equals(name, outputName)) outputName = null;

                    if (cancelRequested) {
                        destroyFFmpeg();
                    }
                }
            });

        } catch (Exception e) {

            App.getInstance().getBus().post(new CoinEvents.DownloadEventTypes.DownloadErrorEvent(e.getMessage()));
        }
    }

    private void startConvert(String[] command, String outputName) {

        // Without an FFmpeg instance, for example after destroyFFmpeg, no command runs. Instead,
        // an existing watermarked temp file for this name is published, completion is posted, and
        // the state is reset.
        if (App.getInstance().getFFmpeg() == null) {
            this.outputName = outputName;

            File videoTranscode = FileHelper.getVideoFile(FileHelper.getTempPath(), this.outputName, true);

            if (videoTranscode.exists()) {

                finishOutput(videoTranscode, this.outputName, true);

            }

            try {
                App.getInstance().getBus().post(new CoinEvents.DownloadEventTypes.DownloadCompleteEvent());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            this.totalDuration = null;
            this.currentTime = null;

            this.outputName = null;

            return;
        }

        // An empty command array returns before outputName is set, so it never defers a destroy.
        if (command.length == 0) return;

        this.outputName = outputName;
        runCommand(command, outputName);
    }

    private void stopConvert() {
        if (App.getInstance().getFFmpeg() == null) return;

        // A killed task reports nothing, so the resets below stand in for the ones its callbacks
        // would have made.
        App.getInstance().getFFmpeg().killRunningProcesses(ffmpegTask);

        // A non-null totalDuration shows that the Duration line was reached, and only then is the
        // notification switched to cancelled.
        if (totalDuration != null)
            notifyCancelled();

        // Clearing outputName lets a later destroy request proceed at once instead of deferring.
        this.outputName = null;
        this.totalDuration = null;
        this.currentTime = null;
    }

    private void deleteRecursive(File fileOrDirectory) {
        // For a directory, only children whose names contain .mp4 are removed before the directory
        // itself is deleted; a plain file is just deleted.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                if (child.getName().contains(".mp4")) {
                    deleteRecursive(child);
                }
            }
        fileOrDirectory.delete();
    }

    private void destroyFFmpeg() {

        // A conversion is running, so only the request is recorded; onFinish or onFailure acts on
        // it after clearing outputName.
        if (this.outputName != null) {
            this.cancelRequested = true;
            return;
        }

        if (App.getInstance().getFFmpeg() == null) return;

        App.getInstance().getFFmpeg().killRunningProcesses(ffmpegTask);
        // Clearing the shared instance sends later startConvert calls down the no-FFmpeg path and
        // makes runCommand and stopConvert return early.
        App.getInstance().setFFmpeg(null);
    }

    private float toPercent(float x, float in_min, float in_max) {
        // Maps x linearly from in_min..in_max onto 0..100; for example, 45000 in 0..90000 gives
        // 50.
        return (x - in_min) / (in_max - in_min) * 100;
    }

    private int parseProgress(String message) {


        boolean progressFlag = false;

        // For a line such as '  Duration: 00:01:30.50, start: 0', the leading blanks give an empty
        // token 0, so token 2 is '00:01:30.50,'. With the comma removed, the HH:mm:ss parse reads
        // its start and yields 90000 ms.
        if (message.contains("Duration")) {

            progressFlag = true;

            String[] time = message.split("\\s+");
            String outputTime = time[2].replace(",", "");


            try {
                this.totalDuration = timeFormat.parse(outputTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (message.contains("time=")) {

            progressFlag = true;

            String[] time = message.split("\\s+");
            String outputTime = "";

            for (int i = 0; i < time.length; i++) {
                String data = time[i];
                // The first token containing time= supplies the value; for example,
                // time=00:00:45.00 gives 45000 ms.
                if (data.contains("time=")) {
                    outputTime = data.split("=")[1].replace(",", "");
                    break;
                }
            }

            try {
                this.currentTime = timeFormat.parse(outputTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        if (!progressFlag) return -1;

        // Example: 45000 of 90000 ms gives 50, and an overshoot is capped at 100. A recognised
        // line that leaves either time unset returns 0 rather than -1, so the caller still reports
        // progress.
        if (this.currentTime != null && this.totalDuration != null) {
            int progress = Math.round(toPercent(this.currentTime.getTime(), 0, this.totalDuration.getTime()));
            return progress >= 100 ? 100 : progress;
        }

        return 0;

    }

    private void finishOutput(File output, String name, boolean withWatermark) {

        // A conversion without a name publishes nothing. A stopped one gets here no more: its
        // task is killed, and a killed task reports nothing.
        if (name == null) return;

        try {

            File videoConvert = FileHelper.getVideoFile(FileHelper.getOutputPath(), name, withWatermark);
            // The copy goes to the output directory, while the scanned path is built separately
            // from the conversion's name. Its temp files are deleted only after the scan
            // completes, or at once on failure; other recordings and conversions keep theirs.
            FileHelper.copyFile(output, FileHelper.getOutputDirectory(), !withWatermark);


            MediaScannerConnection.scanFile(App.getInstance(), new String[]{videoConvert.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                            deleteRecursive(FileHelper.getVideoFile(FileHelper.getTempPath(), name, false));
                            deleteRecursive(FileHelper.getVideoFile(FileHelper.getTempPath(), name, true));

                        }
                    });


        } catch (Exception e) {
            deleteRecursive(FileHelper.getVideoFile(FileHelper.getTempPath(), name, false));
            deleteRecursive(FileHelper.getVideoFile(FileHelper.getTempPath(), name, true));
            e.printStackTrace();
        }

    }

    private void createNotification() {

        // The id is taken from the clock for each conversion, so a new conversion posts its own
        // notification instead of reusing the previous one.
        this.notificationId = (int) System.currentTimeMillis();

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(App.getInstance(), "Channel_GuessUp_Video_Complete");

        // setOnlyAlertOnce keeps the repeated progress updates from alerting again. Nothing
        // appears until updateProgress or a notify method posts it.
        notificationBuilder.setContentTitle(getResources().getString(R.string.video_notification_title))
                .setContentText(getResources().getString(R.string.video_notification_description))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.notification)
                .setOnlyAlertOnce(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level

            CharSequence channelName = "GuessUp";

            // On Android O and later, a notification shows only on a registered channel, and its
            // id must match the one given to the builder.
            NotificationChannel notificationChannel = new NotificationChannel("Channel_GuessUp_Video_Complete", channelName, importance);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    private void updateProgress(int progress) {


        if (notificationBuilder == null) return;

        notificationBuilder.setProgress(100, progress, false);

        if (notificationManager == null) return;

        notificationManager.notify(notificationId, notificationBuilder.build());


    }

    private void notifyComplete(String outputName) {

        if (notificationBuilder == null) return;

        // A zero maximum removes the progress bar, and auto-cancel clears the notification when it
        // is tapped.
        notificationBuilder.setAutoCancel(true)
                .setContentText(getResources().getString(R.string.video_notification_complete))
                .setProgress(0, 0, false);

        if (notificationManager == null) return;

        notificationManager.notify(notificationId, notificationBuilder.build());


    }

    private void notifyCancelled() {

        if (notificationBuilder == null) return;

        notificationBuilder.setContentText(getResources().getString(R.string.video_notification_cancel))
                .setProgress(0, 0, false);

        if (notificationManager == null) return;

        notificationManager.notify(notificationId, notificationBuilder.build());


    }

    @Override
    public void onDestroy() {
        // Goes through the same deferral, so a running conversion only sets cancelRequested here.
        destroyFFmpeg();
    }


}
