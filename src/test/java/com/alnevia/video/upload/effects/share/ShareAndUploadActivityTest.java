/*
 * Drives ShareAndUploadActivity from a timeline placed in the ShareConfig singleton, through
 * saving, to an upload recorded by the in-process API server. The singleton carries data from the
 * editor to the page, so its timeline, selectedTemplate and recommendList must be set before
 * open() builds the activity. With a null timeline the page finishes at once. Metadata for the
 * source clip and for the saved output are both registered with ShadowMediaMetadataRetriever,
 * because the upload reads the duration and cover from it. The polling helpers run the main looper
 * while background work completes.
 */
package com.alnevia.video.upload.effects.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.google.gson.JsonObject;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.download.share.PublicDownloadLauncher;
import app.image.loader.StreamingContextHolder;
import app.permission.PermissionUtils;
import app.popup.ShareConfig;
import app.video.upload.VideoUploadManager;

/**
 * J40: the template editor's timeline, opened at /app/share/shareandupload, is saved on the video
 * SDK's stand-in and uploaded; the API stand-in keeps it as the user's video. The page recommends
 * two of the stand-in's templates.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndUploadActivityTest {

    /**
     * Polls up to 600 times. Each pass advances the main looper by 100 ms of clock time and sleeps
     * 25 ms of real time so that background threads can post results, which adds up to about 15 s
     * of real time at most. The final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Registers a 6000 ms, 360x640 video for a path; the stored record later reports a duration of
     * 6, the whole seconds of those 6000 ms.
     */
    private static void video(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
    }

    /**
     * Navigates from a plain throwaway activity so the started intent is recorded on that
     * activity's shadow, then builds the page from it. Each call consumes one started intent.
     */
    private static ShareAndUploadActivity open() {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/app/share/shareandupload").withString("source", "collage")
                .withBoolean("save_gallery", true).navigation(editor);
        return Robolectric.buildActivity(ShareAndUploadActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theEditedTimelineIsSavedAndUploadedAsTheUsersVideo() throws Exception {
        JsonObject me = SignIn.withPhone("+91 98111 22401");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions(2));
        // Without a timeline from the editor the page closes at once.
        ShareConfig.getInstance().timeline = null;
        assertTrue(open().isFinishing());

        NvsVideoResolution resolution = new NvsVideoResolution();
        resolution.imageWidth = 360;
        resolution.imageHeight = 640;
        // The timeline's 360x640 size matches the width and height registered for the clip below.
        NvsTimeline timeline = StreamingContextHolder.getStreamingContext()
                .createTimeline(resolution, new NvsRational(30, 1), new NvsAudioResolution());
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "collage.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        video(clip.getPath());
        timeline.appendVideoTrack().appendClip(clip.getPath(), 0, 6_000_000L);
        // What the template editor hands on: its timeline, the template and the video's tags.
        ShareConfig.getInstance().timeline = timeline;
        ShareConfig.getInstance().selectedTemplate = "birthday_3";
        ShareConfig.getInstance().recommendList = Arrays.asList("birthday_3", "ssss_submit");
        ShareAndUploadActivity activity = open();
        assertFalse(activity.isFinishing());
        // The recommendations load asynchronously; the adapter reaching 2 items matches the two
        // entries in recommendList.
        await(() -> activity.getRecommendAdapter().getData().size() == 2);

        // Saving for the publish (no app chosen) compiles the timeline, then uploads the file.
        new PublicDownloadLauncher(activity, activity, "", true, false, false, "").onResult(true);
        // localVideoPath stays empty until compilation produces the file, and up to 200 looper
        // runs wait for it. The metadata below can only be registered once that path is known.
        for (int i = 0; i < 200 && activity.localVideoPath.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
        }
        // The device's reader knows the saved file, and its first frame becomes the cover.
        video(activity.localVideoPath);
        // A 360x640 bitmap at time 0 supplies the frame that the cover is taken from.
        ShadowMediaMetadataRetriever.addFrame(activity.localVideoPath, 0, Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        String userId = me.get("id").getAsString();
        // The store is queried by the signed-in user's id, so the record appears only once the
        // upload call has reached the server.
        await(() -> !HostApplication.server.store.where("videos", "userId", userId).isEmpty());
        List<JsonObject> videos = HostApplication.server.store.where("videos", "userId", userId);
        assertEquals(6, videos.get(0).get("duration").getAsInt());
        assertTrue(new File(URI.create(videos.get(0).get("video").getAsString())).length() > 0);
        assertTrue(new File(URI.create(videos.get(0).get("cover").getAsString())).length() > 0);
        // Waiting for the upload manager to go idle and then signing out keep this test's upload
        // and session out of later tests that share HostApplication.server.
        await(() -> !VideoUploadManager.getInstance().isUploading());
        SignIn.signOut();
    }
}
