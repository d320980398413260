/*
 * Checks that a second put under the same key replaces the first value in MemoryCache, and that
 * get hands the entry out once and then returns null.
 */
package app.cache.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {

    @Test
    public void entryIsHandedOutOnceAndLaterPutsReplaceEarlierOnes() {
        MemoryCache.INSTANCE.put("feed", "first");
        MemoryCache.INSTANCE.put("feed", "second");
        assertEquals("second", MemoryCache.INSTANCE.get("feed"));
        assertNull(MemoryCache.INSTANCE.get("feed"));
    }
}
