/* Stand-in for the EasyPermissions library (pub.devrel.easypermissions): only the members this app calls, written from its callers. */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a no-argument method (it may be private) of the receiver's own class that
 * EasyPermissions.onRequestPermissionsResult calls once every permission asked for with this
 * request code is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
