package pt.zaltetro.guessup.view.impl;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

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
        if (granted(target, PERMISSION_CAMERA)) {
            target.saveCameraPref();
        } else if (rationale(target, PERMISSION_CAMERA)) {
            target.showCameraPermissionRationale(new Request(target, PERMISSION_CAMERA, REQUEST_CAMERA, false));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERA, REQUEST_CAMERA);
        }
    }

    static void requestVideo(DeckViewActivity target) {
        if (granted(target, PERMISSION_VIDEO)) {
            target.onVideoRequested();
        } else if (rationale(target, PERMISSION_VIDEO)) {
            target.showVideoPermissionRationale(new Request(target, PERMISSION_VIDEO, REQUEST_VIDEO, true));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_VIDEO, REQUEST_VIDEO);
        }
    }

    static void onRequestPermissionsResult(DeckViewActivity target, int requestCode, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == REQUEST_CAMERA) {
            if (granted) {
                target.saveCameraPref();
            } else {
                target.disableCamera();
            }
        } else if (requestCode == REQUEST_VIDEO) {
            if (granted) {
                target.onVideoRequested();
            } else {
                target.showVideoCancelled();
            }
        }
    }

    private static boolean granted(DeckViewActivity target, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean rationale(DeckViewActivity target, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(target, permission)) {
                return true;
            }
        }
        return false;
    }

    /** A request the rationale dialog proceeds with or cancels. */
    private static final class Request implements PermissionRequest {
        private final WeakReference<DeckViewActivity> target;
        private final String[] permissions;
        private final int requestCode;
        private final boolean video;

        Request(DeckViewActivity target, String[] permissions, int requestCode, boolean video) {
            this.target = new WeakReference<>(target);
            this.permissions = permissions;
            this.requestCode = requestCode;
            this.video = video;
        }

        @Override
        public void proceed() {
            DeckViewActivity activity = target.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        }

        @Override
        public void cancel() {
            DeckViewActivity activity = target.get();
            if (activity == null) {
                return;
            }
            if (video) {
                activity.showVideoCancelled();
            } else {
                activity.disableCamera();
            }
        }
    }
}
