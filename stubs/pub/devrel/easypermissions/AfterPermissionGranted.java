// Stand-in for the EasyPermissions library's AfterPermissionGranted, written from this app's calls:
// marks a no-argument method that EasyPermissions.onRequestPermissionsResult calls once every
// permission of the request with this code has been granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    /** The request code the method belongs to. */
    int value();
}
