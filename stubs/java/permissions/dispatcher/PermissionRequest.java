// Stand-in for PermissionsDispatcher's PermissionRequest: the library is not served here. The
// hand-written dispatcher in the app passes an implementation to the @OnShowRationale method.
package permissions.dispatcher;

/**
 * The answer to a rationale: ask the system again, or give up.
 */
public interface PermissionRequest {
    /** Asks the system for the permissions again. */
    void proceed();

    /** Gives up; the denied callback runs. */
    void cancel();
}
