package com.alnevia.video.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.alnevia.data.beans.VideoDraftEntity;
import com.alnevia.mepage.draft.DraftActivity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.share.ShareActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import app.account.AccountManager2;
import app.draft.DraftFragment;
import app.draft.VideoDraftManager;
import app.permission.PermissionUtils;
import app.video.upload.VideoUploadManager;

/**
 * J40: a picked video is published with its caption: the API stand-in keeps it, and it is in the
 * user's list. J41: leaving the page instead keeps it as a draft.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishActivityTest {

    /**
     * Runs the main looper, its clock going on (the engine's compile ticks), until done holds; the
     * upload's requests run on their own threads, so a busy machine gets a while.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void video(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
    }

    /** Opens the publish page by its route, as the editor does, with a picked 8 s video. */
    static VideoPublishActivity open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions(2));
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        video(clip.getPath());
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        VideoInfo picked = new VideoInfo();
        picked.filePath = clip.getPath();
        BaseIntentData data = BaseIntentData.CREATOR.createEmpty();
        data.setMVideoList(Collections.singletonList(picked));

        // The editor opens the publish page by its route with the video it made.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/publish")
                .withParcelable("extra_video_data", data).navigation(editor);
        return Robolectric.buildActivity(VideoPublishActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPublishedVideoKeepsItsCaptionAndShowsInTheUsersList() throws Exception {
        JsonObject me = SignIn.withPhone("+91 98111 22334");
        // A share app on the device: the page's share row lists it (WhatsApp, and its status).
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        VideoPublishActivity activity = open();
        RecyclerView shareRow = activity.findViewById(R.id.share_list);
        await(() -> shareRow.getAdapter().getItemCount() == 2);
        shareRow.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        shareRow.layout(0, 0, 360, 80);
        // A second tap on the picked app unpicks it; a third picks it again.
        for (int tap = 0; tap < 3; tap++) {
            shareRow.getChildAt(0).performClick();
        }
        assertEquals("com.whatsapp", activity.mShareAdapter.selectedTarget);
        // Its cover opens the full-screen preview of the same timeline.
        activity.findViewById(R.id.icon).performClick();
        VideoPublishPreviewActivity preview = Robolectric.buildActivity(VideoPublishPreviewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertNotNull(preview.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
        preview.finish();

        ((EditText) activity.findViewById(R.id.title)).setText("Sunset run by the sea");
        activity.findViewById(R.id.tv_publish).performClick();
        // The timeline is compiled into the file that goes up; the device's reader knows it.
        await(() -> VideoUploadManager.getInstance().currentTask != null
                && VideoUploadManager.getInstance().currentTask.uploadId != null);
        video(VideoUploadManager.getInstance().currentTask.uploadId);

        await(() -> !HostApplication.server.store.where("videos", "userId", me.get("id").getAsString()).isEmpty());
        JsonObject published = HostApplication.server.store.where("videos", "userId", me.get("id").getAsString()).get(0);
        assertEquals("Sunset run by the sea", published.get("title").getAsString());
        assertEquals(8, published.get("duration").getAsInt());
        // The cover and the file went up before the details, and the stand-in keeps both.
        assertTrue(new File(URI.create(published.get("video").getAsString())).length() > 0);
        assertTrue(new File(URI.create(published.get("cover").getAsString())).length() > 0);
        await(() -> !VideoUploadManager.getInstance().isUploading());
        // Once it is up, the picked app's share page opens with it.
        Intent[] share = new Intent[1];
        await(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                share[0] = ShareActivity.class.getName().equals(next.getComponent().getClassName()) ? next : share[0];
            }
            return share[0] != null;
        });
        assertEquals("com.whatsapp", share[0].getStringExtra("pkg_name"));
        // It hands the app the saved video, and the upload ended without an error.
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, share[0]).setup().get();
        Intent shared = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", shared.getType());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.upload_error_request)));
        SignIn.signOut();
    }

    @Test
    public void leavingThePageSavesItAsADraftWithItsCaptionAndCover() throws Exception {
        SignIn.withPhone("+91 98111 22335");
        VideoPublishActivity activity = open();
        ((EditText) activity.findViewById(R.id.title)).setText("Draft by the sea");
        // The cover page hands back the frame picked at 2 s.
        ShadowMediaMetadataRetriever.addFrame(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4").getPath(), 2_000_000L, Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("extra_cover_position", 2000L));
        await(() -> activity.pendingSource != null);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SaveToDraftDialog");
        dialog.requireDialog().findViewById(R.id.negative_btn).performClick();
        await(() -> !drafts().isEmpty());
        activity.finish();

        // The drafts list shows the saved cover; its cover opens the draft on the publish page.
        app.download.task.AppUtils.navigateToDraft("me");
        DraftActivity list = Robolectric.buildActivity(DraftActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        DraftFragment fragment = (DraftFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> fragment.requireAdapter().getData().size() == 1);
        VideoDraftEntity saved = fragment.requireAdapter().getData().get(0);
        assertTrue(new File(saved.coverPath).length() > 0);
        RecyclerView rows = fragment.requireRecyclerView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 360, 640);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rows.getChildAt(1).findViewById(R.id.draft_cover).performClick();
        VideoPublishActivity reopened = Robolectric.buildActivity(VideoPublishActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("Draft by the sea", ((EditText) reopened.findViewById(R.id.title)).getText().toString());
        assertEquals(2000L, reopened.getMCoverPosition());
        await(() -> reopened.pendingSource != null);
        SignIn.signOut();
    }

    private static List<VideoDraftEntity> drafts() {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> VideoDraftManager.INSTANCE.getAllByUserId(AccountManager2.getInstance().getUserId(), null, continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
