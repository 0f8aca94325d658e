package pt.zaltetro.guessup.view.impl;

import android.Manifest;

import permissions.dispatcher.PermissionRequest;

/**
 * The deck screen's permission requests, in the form PermissionsDispatcher generates: the camera
 * (with the microphone) for recording the game, and the network for a video. Granted, the screen's
 * action runs; with a rationale due, the screen shows it with a request to proceed or cancel;
 * denied, the screen hears so.
 */
final class CameraHelper {

    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_VIDEO = 1;
    private static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final String[] PERMISSION_VIDEO = {Manifest.permission.INTERNET};

    private CameraHelper() {
    }

    static void requestCamera(DeckViewActivity target) {
        camera(target).check();
    }

    static void requestVideo(DeckViewActivity target) {
        video(target).check();
    }

    static void onRequestPermissionsResult(DeckViewActivity target, int requestCode, int[] grantResults) {
        camera(target).onResult(requestCode, grantResults);
        video(target).onResult(requestCode, grantResults);
    }

    private static PermissionCheck camera(final DeckViewActivity target) {
        return new PermissionCheck(target, PERMISSION_CAMERA, REQUEST_CAMERA) {
            @Override
            void granted() {
                target.saveCameraPref();
            }

            @Override
            void rationale(PermissionRequest request) {
                target.showCameraPermissionRationale(request);
            }

            @Override
            void denied() {
                target.disableCamera();
            }
        };
    }

    private static PermissionCheck video(final DeckViewActivity target) {
        return new PermissionCheck(target, PERMISSION_VIDEO, REQUEST_VIDEO) {
            @Override
            void granted() {
                target.onVideoRequested();
            }

            @Override
            void rationale(PermissionRequest request) {
                target.showVideoPermissionRationale(request);
            }

            @Override
            void denied() {
                target.showVideoCancelled();
            }
        };
    }
}
