// Stand-in for PermissionsDispatcher's @RuntimePermissions: the library is not served here, and its
// annotation processor is not run, so this only marks the activity; the dispatcher class that the
// processor would generate is written by hand in the app.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose methods carry the permission annotations of this package.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimePermissions {
}
