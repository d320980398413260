/*
 * Each test writes a JSON string straight into the static RemoteConfig.configStore and reads it
 * back through both ServiceLocator.getService and RemoteConfig's static getters, expecting the
 * config class's defaults when the entry is absent or not valid JSON.
 */
package app.abtest2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import f.a.c1.config.ServiceLocator;
import push.config.PushConfig;
import push.config.PushLimitConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app component's service lookup (ServiceLocator) and the push configs read the fetched
 * remote values from RemoteConfig.configStore.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigStoreTest {
    /**
     * The store is static and shared, so the two keys the tests touch are reset after each test to
     * keep the next one on defaults.
     */
    @After
    public void clear() {
        RemoteConfig.configStore.put("local_push", null);
        RemoteConfig.configStore.put("push_count_limit", null);
    }

    @Test
    public void serviceLocatorReadsFetchedValue() {
        RemoteConfig.configStore.put("local_push", "{\"active\":true,\"pushCount\":3}");
        PushConfig config = new ServiceLocator().getService("local_push", PushConfig.class);
        assertTrue(config.isActive());
        assertEquals(3, config.getPushCount());
        // Fields the value leaves out keep their defaults.
        assertEquals(5, config.getMinInterval());
        // The static getter reads the same entry, so both paths agree.
        assertTrue(RemoteConfig.getLocalPushConfig().isActive());
    }

    @Test
    public void missingValueReadsAsTheConfigDefaults() {
        // Nothing is stored for this key, so 9 is the limit both paths fall back to.
        assertEquals(9, new ServiceLocator().getService("push_count_limit", PushLimitConfig.class).getLimitCount());
        PushLimitConfig limits = RemoteConfig.getPushLimitConfig();
        assertEquals(9, limits.getLimitCount());
        assertTrue(limits.isGroupEnabled());
        assertFalse(RemoteConfig.getLocalPushConfig().isActive());
    }

    @Test
    public void malformedValueReadsAsMissing() {
        // Text that isn't JSON must give the same defaults rather than an exception.
        RemoteConfig.configStore.put("push_count_limit", "{not json");
        assertEquals(9, new ServiceLocator().getService("push_count_limit", PushLimitConfig.class).getLimitCount());
        assertEquals(9, RemoteConfig.getPushLimitConfig().getLimitCount());
    }
}
