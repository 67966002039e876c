package pub.devrel.easypermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the library alone, without the app's start-up
public class EasyPermissionsTest {

    static class Receiver {
        int calls;

        @AfterPermissionGranted(7)
        private void afterGranted() {
            calls++;
        }
    }

    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int G = PackageManager.PERMISSION_GRANTED;
    private static final int D = PackageManager.PERMISSION_DENIED;

    @Test
    public void annotatedMethodRunsWhenAllGranted() {
        Receiver receiver = new Receiver();
        EasyPermissions.onRequestPermissionsResult(7, PERMS, new int[]{G, G}, receiver);
        assertEquals(1, receiver.calls);
    }

    @Test
    public void annotatedMethodDoesNotRunWhenOneDenied() {
        Receiver receiver = new Receiver();
        EasyPermissions.onRequestPermissionsResult(7, PERMS, new int[]{G, D}, receiver);
        assertEquals(0, receiver.calls);
    }

    @Test
    public void annotatedMethodDoesNotRunForAnotherRequestCode() {
        Receiver receiver = new Receiver();
        EasyPermissions.onRequestPermissionsResult(8, PERMS, new int[]{G, G}, receiver);
        assertEquals(0, receiver.calls);
    }

    @Test
    public void hasPermissionsNeedsEveryPermission() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(EasyPermissions.hasPermissions(app, PERMS));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(EasyPermissions.hasPermissions(app, PERMS));
    }
}
