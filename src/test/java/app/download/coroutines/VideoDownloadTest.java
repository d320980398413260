package app.download.coroutines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alnevia.HostApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import app.download.share.VideoDownloader;
import app.util.MediaFiles;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/**
 * J54: the download-and-save dialog's pipeline (as DownloadAndSaveFragment.startDownload joins
 * it, for a save without watermark): the video downloads from the files host (the API
 * stand-in's media) into a file that the download table remembers; the next request for the same video finds that file and sends
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {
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
        byte[] video = Files.readAllBytes(new File("stubs/server/data/media/clip.wav").toPath());
        ZalsaViaItem item = new ZalsaViaItem();
        item.playUrl = HostApplication.server.url() + "/media/clip.wav";

        VideoDownloader.DownloadResult first = save(item);
        assertArrayEquals(video, Files.readAllBytes(new File(first.path).toPath()));

        VideoDownloader.DownloadResult again = save(item);
        assertEquals(first.path, again.path);
        assertEquals(List.of("GET /media/clip.wav bytes=0- -> 206 " + video.length + " bytes"),
                HostApplication.server.log().stream().filter(call -> call.contains("/media/")).collect(Collectors.toList()));

        // Once the file is gone the table's entry no longer counts.
        new File(first.path).delete();
        assertNull(new AdStateHolder().findDownloadPath(item, 4));
    }

    /** The gallery copy of a saved video that is gone fails as a missing file, not as a null result. */
    @Test
    public void galleryCopyOfAMissingVideoFailsAsAMissingFile() {
        MediaFiles.createUriFlow("video/mp4", "/no/such/clip.mp4").test()
                .assertError(FileNotFoundException.class);
    }
}
