/*
 * Robolectric test that overwrites the CPU ABI and hardware fields of Build to check that
 * DelegatingInspector refuses the device and keeps the error code of the first check that fails;
 * restoreBuild puts both fields back after each test.
 */
package com.alibaba.security.biometrics.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceInspectorTest {
    /**
     * Read when the test object is built, before the test changes them, so restoreBuild gets the
     * real values back.
     */
    private final String abi = Build.CPU_ABI;
    private final String hardware = Build.HARDWARE;

    @After
    public void restoreBuild() {
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
        ReflectionHelpers.setStaticField(Build.class, "HARDWARE", hardware);
    }

    @Test
    public void reportsTheFirstFailedCheck() {
        DeviceChecker checker = new DelegatingInspector(RuntimeEnvironment.getApplication());
        // The code starts at 0; a mips ABI then fails with -10104.
        assertEquals(0, checker.getErrorCode());
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "mips");
        assertFalse(checker.isDeviceSupported(true));
        assertEquals(-10104, checker.getErrorCode());

        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "arm64-v8a");
        ReflectionHelpers.setStaticField(Build.class, "HARDWARE", "ranchu");
        assertFalse(checker.isDeviceSupported(false));
        // A supported ABI on ranchu hardware fails with -10105 when isDeviceSupported gets false.
        assertEquals(-10105, checker.getErrorCode());
        // In the foreground the emulator restriction is skipped; no native face library here.
        assertFalse(checker.isDeviceSupported(true));
        assertEquals(-10200, checker.getErrorCode());
    }
}
