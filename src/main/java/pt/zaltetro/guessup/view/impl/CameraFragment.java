/*
 * Owns the front camera and a MediaRecorder for one round. onCreate fixes the output file.
 * Creating the preview surface opens the camera and starts the preview. startRecording and
 * stopRecording wrap a recorder that borrows the unlocked camera, and releaseRecorder relocks it.
 * The recording flag makes repeated start or stop calls do nothing, and onDestroy stops any
 * recording before releasing the camera.
 */
package pt.zaltetro.guessup.view.impl;

import android.app.Fragment;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import pt.zaltetro.guessup.databinding.FragmentDeckGameCameraBinding;
import pt.zaltetro.guessup.util.file.FileHelper;

/**
 * The game's camera: shows the front camera's preview and records the round, with sound, into
 * videoFile: FileHelper's temp file for videoName (getVideoFile(videoPath, videoName, true)), where
 * the result screen converts it and deletes it unless the video is kept.
 */
public class CameraFragment extends Fragment implements SurfaceHolder.Callback {

    /**
     * Set once in onCreate and read by other classes to find the recording.
     */
    public String videoPath;
    public String videoName;
    public String videoFile;

    private Camera camera;
    private MediaRecorder recorder;
    private SurfaceHolder holder;
    private boolean recording;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = FileHelper.getTempPath();
        // The current time in milliseconds makes each instance's file name differ.
        videoName = "guessup_" + System.currentTimeMillis();
        videoFile = FileHelper.getVideoFile(videoPath, videoName, true).getPath();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDeckGameCameraBinding binding = FragmentDeckGameCameraBinding.inflate(inflater, container, false);
        // The fragment is the holder's callback, so the camera opens only once the preview surface
        // exists.
        binding.preview.getHolder().addCallback(this);
        return binding.getRoot();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop stops at the first front-facing camera. With none, camera stays null, and the
        // preview is skipped and the recorder gets no setCamera call.
        for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera = Camera.open(id);
            }
        }
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only the surface reference is dropped; the camera itself is released in onDestroy.
        holder = null;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts recording the camera and microphone into videoFile. */
    public void startRecording() {
        // A second call while recording returns at once, so two recorders never compete for the
        // camera.
        if (recording) {
            return;
        }
        recorder = new MediaRecorder();
        try {
            if (camera != null) {
                // MediaRecorder can use the camera only once it is unlocked; releaseRecorder locks
                // it back.
                camera.unlock();
                recorder.setCamera(camera);
            }
            // MediaRecorder needs this order: sources before the output format, then encoders and
            // the output file, then prepare before start.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(videoFile);
            if (holder != null) {
                recorder.setPreviewDisplay(holder.getSurface());
            }
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
        }
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        try {
            // stop throws a RuntimeException when no valid data was captured, as when stopped
            // right after starting; the recorder is released either way.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        // Also reached from startRecording's failure path, where the recorder exists but never
        // started.
        recording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping first returns the camera from the recorder before the camera is released.
        stopRecording();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
