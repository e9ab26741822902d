/*
 * Checks under Robolectric that the application class in the manifest runs onCreate to its end: it
 * is the running Application, it stored itself in AppApplication.appcontext, it planted a
 * CrashReportingTree in Timber, and MMKV works, shown by a string written and read back through
 * the default instance.
 */
package com.dravonex.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dravonex.light.util.CrashReportingTree;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void manifestApplicationRunsOnCreateToItsEnd() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppApplication.appcontext);
        assertTrue(Timber.forest().stream().anyMatch(tree -> tree instanceof CrashReportingTree));
        MMKV.defaultMMKV().putString("mmkv_name", "ann");
        assertEquals("ann", MMKV.defaultMMKV().getString("mmkv_name", ""));
    }
}
