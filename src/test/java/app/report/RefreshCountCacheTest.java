/*
 * Tests that RefreshCountCache caches the stored "sensor_report" switch and rereads it only in
 * update(). Before each test, AppContext's config provider is replaced by a fixed AppInfo over
 * Robolectric's application, which gives the prefs a context to read from.
 */
package app.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.spi.AppInfo;
import app.config2.AppContext;
import app.status.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class RefreshCountCacheTest {

    @Before
    public void setUp() {
        final Application app = RuntimeEnvironment.getApplication();
        // The lambda builds a new AppInfo on each call, always marked as a debug build with no
        // retries.
        AppContext.configProvider = () -> new AppInfo() {
            public Application getApplication() { return app; }
            public String getAppName() { return "test"; }
            public String getChannel() { return ""; }
            public String getFlavor() { return ""; }
            public int getRetryCount() { return 0; }
            public int getVersionCode() { return 1; }
            public boolean isDebug() { return true; }
            public boolean isDebugBuild() { return true; }
            public boolean isDevBuild() { return false; }
        };
    }

    @Test
    public void switchIsOnByDefaultAndFollowsStoredValueOnlyAfterUpdate() {
        RefreshCountCache cache = RefreshCountCache.getInstance();
        // update() runs first so that the shared instance holds the stored value, not whatever an
        // earlier read left behind.
        cache.update();
        // With the key unset, the switch defaults to on.
        assertTrue(cache.getReportEnabled());

        // The cloud config turns reporting off; the cached value changes on update() only.
        PrefsHelper.putBoolean("sensor_report", false);
        assertTrue(cache.getReportEnabled());
        cache.update();
        assertFalse(cache.getReportEnabled());

        // Turning the switch back on needs another update() too, which shows the cache goes both
        // ways.
        PrefsHelper.putBoolean("sensor_report", true);
        cache.update();
        assertTrue(cache.getReportEnabled());
    }
}
