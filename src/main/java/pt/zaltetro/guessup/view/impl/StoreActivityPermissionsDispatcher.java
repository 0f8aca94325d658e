/*
 * Runs StoreActivity's requestVideo only once the external storage write permission is held, and
 * sends the rationale and a refusal to the activity's own handlers.
 */
package pt.zaltetro.guessup.view.impl;

import permissions.dispatcher.PermissionRequest;

/** What PermissionsDispatcher generates for StoreActivity: its video needs PermissionCheck.VIDEO. */
final class StoreActivityPermissionsDispatcher {

    /**
     * The result handler compares against this code and ignores a result that carries any other
     * code.
     */
    private static final int REQUEST_REQUESTVIDEO = 0;

    private StoreActivityPermissionsDispatcher() {
    }

    static void requestVideoWithPermissionCheck(StoreActivity target) {
        video(target).check();
    }

    static void onRequestPermissionsResult(StoreActivity target, int requestCode, int[] grantResults) {
        // A fresh check is built for the result; it holds only the target, the permissions and the
        // code, so it answers the same way as the one that asked.
        video(target).onResult(requestCode, grantResults);
    }

    private static PermissionCheck video(final StoreActivity target) {
        return new PermissionCheck(target, PermissionCheck.VIDEO, REQUEST_REQUESTVIDEO) {
            @Override
            void granted() {
                target.requestVideo();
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
