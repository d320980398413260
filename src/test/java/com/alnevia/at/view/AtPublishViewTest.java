/*
 * Publishes a video whose caption carries a mention, from the publish page reached by its router
 * path. A small file in the cache directory gets a duration, a size and a first frame through
 * Robolectric's metadata retriever, and is wrapped as the picked video in the intent data. That
 * data is routed to "/app/videos/publish" from a bare activity, whose started intent then builds
 * the page. The caption and mention steps match the comment dialog's. Publishing runs through the
 * upload manager, which the test drives by idling the main looper in a bounded loop.
 */
package com.alnevia.at.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.HostApplication;
import com.alnevia.social.Social;
import com.alnevia.video.upload.VideoPublishActivity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;
import com.minezo.player.video.scan.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.at.bean.AtUserBean;
import app.permission.PermissionUtils;
import app.video.upload.VideoUploadManager;

/** J32: a mention in a caption: "@" on the publish page lists the users followed, picking one writes the mention, and the published video carries it. */
@RunWith(RobolectricTestRunner.class)
public class AtPublishViewTest {

    /**
     * Registers an 8000 ms, 360 by 640 video for a path in the retriever's shadow. The shadow
     * answers only for paths given this way.
     */
    private static void video(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
    }

    @Test
    public void aPickedUserIsMentionedInThePublishedCaption() throws Exception {
        Social.signIn("u2");
        // Storage permissions are granted up front, before the page that picks up the clip is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions(2));
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        // The clip has to exist as a file. What the retriever reports for it comes from the
        // metadata and frame registered next.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        video(clip.getPath());
        // A 360 by 640 frame at time 0, matching the registered size.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        VideoInfo picked = new VideoInfo();
        picked.filePath = clip.getPath();
        BaseIntentData data = BaseIntentData.CREATOR.createEmpty();
        data.setMVideoList(Collections.singletonList(picked));
        // A bare activity is used only to navigate from, so the router's started intent can be
        // read off its shadow.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/app/videos/publish").withParcelable("extra_video_data", data).navigation(editor);
        VideoPublishActivity page = Robolectric.buildActivity(VideoPublishActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();

        EditText caption = page.findViewById(R.id.title);
        caption.setText("Run with ");
        // The cursor at 9 is the end of "Run with ", where the mention is written.
        caption.setSelection(9);
        Social.tap(page.findViewById(R.id.tv_at_friend));
        AtPublishView mentions = page.findViewById(R.id.at_publish_view);
        RecyclerView users = mentions.findViewById(R.id.rv_at);
        // u2 follows u1 and u3.
        Social.await(() -> mentions.getVisibility() == View.VISIBLE && users.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) users.getAdapter()).data.size() == 2);
        assertEquals("Mara Lind", ((AtUserBean) ((BaseQuickAdapter<?, ?>) users.getAdapter()).data.get(0)).getNickName());
        // Laid out by hand so that the first user row exists as child 0.
        users.measure(1080, 1200);
        users.layout(0, 0, 1080, 1200);
        Social.tap(users.getChildAt(0));
        assertEquals("Run with @Mara Lind ", caption.getText().toString());

        page.findViewById(R.id.tv_publish).performClick();
        // The loop is bounded at 600 rounds, each idling 100 ms of looper time and sleeping 25 ms
        // of real time, so about 15 s of real waiting at most. It stops once u2 has four videos in
        // the store.
        for (int i = 0; i < 600 && HostApplication.server.store.where("videos", "userId", "u2").size() < 4; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
            // The current task's uploadId is also registered as a path in the retriever. This is
            // repeated each round because the id only appears after the task starts.
            if (VideoUploadManager.getInstance().currentTask != null && VideoUploadManager.getInstance().currentTask.uploadId != null) {
                video(VideoUploadManager.getInstance().currentTask.uploadId);
            }
        }
        // Index 3 is read as the newly published video, which takes store insertion order as
        // given.
        JsonObject published = HostApplication.server.store.where("videos", "userId", "u2").get(3);
        assertEquals("Run with @Mara Lind ", published.get("title").getAsString());
        JsonObject at = published.getAsJsonArray("atList").get(0).getAsJsonObject();
        assertEquals("u1", at.get("userId").getAsString());
    }
}
