/*
 * Checks PrefsHelper's string and int round trips, contains and remove, and that a blank string
 * reads back as the caller's default. setUp installs an AppContext config provider that answers
 * with the Robolectric application and fixed values. This gives PrefsHelper an application to
 * reach before any of its calls.
 */
package app.status;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    /** What the app's start does: tell AppContext which application it runs in. */
    @Before
    public void setUp() {
        final Application app = RuntimeEnvironment.getApplication();
        // The provider is a lambda that returns a new anonymous AppInfo bound to the test's
        // application each time it is called.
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
    public void valuesRoundTripAndBlankStringFallsBackToDefault() {
        PrefsHelper.putString("opening_page_key", "abc");
        PrefsHelper.putInt("opening_page_frequency", 3);
        assertEquals("abc", PrefsHelper.getString("opening_page_key", "def"));
        assertEquals(3, PrefsHelper.getInt("opening_page_frequency", 2));
        assertTrue(PrefsHelper.contains("opening_page_key"));

        // A blank value is written as null, so the caller's default comes back.
        PrefsHelper.putString("opening_page_key", "   ");
        // The blank write also replaces the earlier "abc", so the default comes back rather than
        // the old value.
        assertEquals("def", PrefsHelper.getString("opening_page_key", "def"));

        PrefsHelper.remove("opening_page_frequency");
        assertFalse(PrefsHelper.contains("opening_page_frequency"));
        // After remove the key is gone, so getInt gives the default 2 rather than the stored 3.
        assertEquals(2, PrefsHelper.getInt("opening_page_frequency", 2));
    }
}
