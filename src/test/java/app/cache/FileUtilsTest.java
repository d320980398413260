/*
 * Checks that FileUtils.writeToFile creates the missing parent folders of its target and that a
 * second write replaces the earlier text instead of appending to it, reading the bytes back as
 * UTF-8.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writeCreatesMissingFoldersAndReplacesOldContent() throws Exception {
        // Neither the cache folder nor the config folder exists under the temporary root yet, so
        // the first write has to make both.
        File file = new File(tmp.getRoot(), "cache/config/remote.json");
        assertTrue(FileUtils.INSTANCE.writeToFile(file.getPath(), "{\"v\":1,\"name\":\"é\"}"));
        assertTrue(FileUtils.INSTANCE.writeToFile(file.getPath(), "{}"));
        assertEquals("{}", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
