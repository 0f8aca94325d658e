/*
 * Runs StoreFreeActivity's showVideoAd only while the storage write permission is granted; the
 * rationale goes to showPermissionRationale and a refusal to onVideoPermissionCancelled.
 */
package pt.zaltetro.guessup.view.impl;

import permissions.dispatcher.PermissionRequest;

/** What PermissionsDispatcher generates for StoreFreeActivity: its video needs PermissionCheck.VIDEO. */
final class StoreFreeActivityPermissionsDispatcher {

    /**
     * Same value as StoreActivity's code; the two do not clash because each activity receives only
     * the results of its own permission requests.
     */
    private static final int REQUEST_SHOWVIDEOAD = 0;

    private StoreFreeActivityPermissionsDispatcher() {
    }

    static void showVideoAdWithPermissionCheck(StoreFreeActivity target) {
        // Grants at once if the permission is held; otherwise it shows the rationale or asks the
        // system, whose answer comes back through onRequestPermissionsResult.
        video(target).check();
    }

    static void onRequestPermissionsResult(StoreFreeActivity target, int requestCode, int[] grantResults) {
        video(target).onResult(requestCode, grantResults);
    }

    private static PermissionCheck video(final StoreFreeActivity target) {
        return new PermissionCheck(target, PermissionCheck.VIDEO, REQUEST_SHOWVIDEOAD) {
            @Override
            void granted() {
                target.showVideoAd();
            }

            @Override
            void rationale(PermissionRequest request) {
                target.showPermissionRationale(request);
            }

            @Override
            void denied() {
                target.onVideoPermissionCancelled();
            }
        };
    }
}
