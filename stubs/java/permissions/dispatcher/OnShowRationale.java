// Stand-in for PermissionsDispatcher's @OnShowRationale: the library is not served here and its annotation
// processor is not run; the hand-written dispatcher in the app calls the annotated method itself.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that explains the permissions; it receives a PermissionRequest.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnShowRationale {
    /** The permissions, e.g. "android.permission.CAMERA". */
    String[] value();
}
