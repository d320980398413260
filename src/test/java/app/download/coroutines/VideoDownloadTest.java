package app.download.coroutines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alnevia.data.beans.ZalsaViaItem;

import app.download.share.VideoDownloader;

import io.reactivex.Observable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

/**
 * J54: the download-and-save dialog's pipeline (as DownloadAndSaveFragment.startDownload joins
 * it, for a save without watermark): the video downloads from the files host into a file that
 * the download table remembers; the next request for the same video finds that file and sends
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static VideoDownloader.DownloadResult save(ZalsaViaItem item) throws Exception {
        AdStateHolder holder = new AdStateHolder();
        Object result = Observable.concat(Observable.create(new FlowEmitter(holder, item, 4)),
                holder.prepareVideo(item, 4).map(new ResolveWithoutKeyFunction(holder, item, 4)))
                .firstElement().blockingGet();
        new ResultConsumer(holder, 4, item).accept(result);
        return (VideoDownloader.DownloadResult) result;
    }

    @Test
    public void downloadedVideoIsFoundOnTheNextRequest() throws Exception {
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(video)));
        ZalsaViaItem item = new ZalsaViaItem();
        item.playUrl = server.url("/files/v/clip.mp4").toString();

        VideoDownloader.DownloadResult first = save(item);
        assertArrayEquals(video, Files.readAllBytes(new File(first.path).toPath()));
        assertEquals("bytes=0-", server.takeRequest().getHeader("Range"));

        VideoDownloader.DownloadResult again = save(item);
        assertEquals(first.path, again.path);
        assertEquals(1, server.getRequestCount());

        // Once the file is gone the table's entry no longer counts.
        new File(first.path).delete();
        assertNull(new AdStateHolder().findDownloadPath(item, 4));
    }
}
