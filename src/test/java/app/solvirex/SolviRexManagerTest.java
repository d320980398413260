package app.solvirex;

import static org.junit.Assert.assertEquals;

import com.alnevia.data.beans.ZalsaViaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/** J20: the feed's cache gives back a stored item with its list fields (tags, picture widths). */
@RunWith(RobolectricTestRunner.class)
public class SolviRexManagerTest {

    @Test
    public void aCachedItemKeepsItsListFields() throws Exception {
        ZalsaViaItem item = new ZalsaViaItem();
        item.channelId = "ssss_popular";
        item.docId = "d1";
        item.tags = Arrays.asList("cat", "sea");
        item.widths = Collections.singletonList(720);
        // The app reads and writes its cache off the main thread, as Room requires.
        List<ZalsaViaItem> cached = Executors.newSingleThreadExecutor().submit(() -> {
            SolviRexManager.insertAllItems(Collections.singletonList(item));
            return SolviRexManager.getItemsByChannel("ssss_popular");
        }).get();
        assertEquals(1, cached.size());
        assertEquals(Arrays.asList("cat", "sea"), cached.get(0).tags);
        assertEquals(Collections.singletonList(720), cached.get(0).widths);
    }
}
