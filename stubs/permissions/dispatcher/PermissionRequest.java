/*
 * Stand-in for PermissionsDispatcher's PermissionRequest (permissions.dispatcher 3.x), which no
 * registry here serves: what a rationale dialog answers.
 */
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
