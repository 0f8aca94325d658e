package pt.zaltetro.guessup.view.impl;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * A runtime permission check as PermissionsDispatcher's generated dispatchers make it: with the
 * permissions granted the guarded call runs at once; otherwise the screen shows its rationale
 * first (this request, answered by proceed or cancel) or the system asks the player.
 */
abstract class PermissionCheck implements PermissionRequest {

    /** A rewarded video caches itself on external storage. */
    static final String[] VIDEO = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity target;
    private final String[] permissions;
    private final int requestCode;

    PermissionCheck(Activity target, String[] permissions, int requestCode) {
        this.target = target;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    abstract void granted();

    abstract void rationale(PermissionRequest request);

    abstract void denied();

    void check() {
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            granted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            rationale(this);
        } else {
            proceed();
        }
    }

    /** The system's answer to the request made with requestCode. */
    void onResult(int requestCode, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            granted();
        } else {
            denied();
        }
    }

    @Override
    public void proceed() {
        ActivityCompat.requestPermissions(target, permissions, requestCode);
    }

    @Override
    public void cancel() {
        denied();
    }
}
