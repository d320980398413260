/*
 * Checks that ServiceManager holds added services until its first start, runs each only once
 * however often start is called, and runs services added later right away.
 */
package common.app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    @Test
    public void servicesWaitForTheFirstRunAndStartOnlyOnce() {
        ServiceManager manager = ServiceManager.getInstance();
        AtomicInteger early = new AtomicInteger();
        // Before any start, an added service waits.
        manager.add(early::incrementAndGet);
        assertEquals(0, early.get());

        manager.start();
        // The second start must not run the early service again.
        manager.start();
        assertEquals(1, early.get());

        // A service added once the first run is over starts at once.
        AtomicInteger late = new AtomicInteger();
        manager.add(late::incrementAndGet);
        assertEquals(1, late.get());
    }
}
