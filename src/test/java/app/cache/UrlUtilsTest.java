/*
 * Pins how UrlUtils.getFileExtension reads an extension: the query and fragment are dropped, only
 * the last dot of the last path segment counts, the result is lowercased, and a URL with no such
 * dot, or an empty URL, gives the empty string.
 */
package app.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cache names files by the extension UrlUtils takes from a download URL.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void extensionIsLowercasedWithQueryAndFragmentDropped() {
        assertEquals("mp4", UrlUtils.INSTANCE.getFileExtension("https://cdn.example.test/v/Clip.MP4?sign=a.b#t=3"));
    }

    @Test
    public void dotsInTheHostOrPathDoNotCount() {
        assertEquals("", UrlUtils.INSTANCE.getFileExtension("https://cdn.example.test/video/stream"));
        // Only the final dot of the last segment counts, so pack.tar.gz gives gz rather than
        // tar.gz, and the dot in the a.b folder is skipped.
        assertEquals("gz", UrlUtils.INSTANCE.getFileExtension("https://cdn.example.test/a.b/pack.tar.gz"));
    }

    @Test
    public void emptyUrlHasNoExtension() {
        assertEquals("", UrlUtils.INSTANCE.getFileExtension(""));
    }
}
