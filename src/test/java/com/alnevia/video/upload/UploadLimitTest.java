/*
 * Publishes as a user who has hit the daily upload limit and checks that the publish page sends
 * them home. The test signs in, then stores today's date for the user in UploadLimitManager's
 * prefs. It opens VideoPublishActivity by its ARouter route with one picked clip and taps publish.
 * It then dismisses the dialog that appears and waits for HomePageActivity to start on the Videos
 * tab and popular channel, with the publish page finishing.
 */
package com.alnevia.video.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.alnevia.account.SignIn;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.funnypuri.client.R;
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

import app.account.AccountManager2;
import app.permission.PermissionUtils;
import app.upload.limit.UploadLimitManager;
import app.util.DateUtils2;

/** J40: a user limited for the day is told so on publishing; the video is kept as a draft and home opens. */
@RunWith(RobolectricTestRunner.class)
public class UploadLimitTest {

    @Test
    public void aLimitedUploadIsKeptAsADraftAndHomeOpens() throws Exception {
        SignIn.withPhone("+91 98111 22336");
        // The prefs are keyed by user id, with today's date as the value; that entry is what marks
        // this user as limited for the day.
        UploadLimitManager.limitPrefs.putString(AccountManager2.getInstance().getUserId(), DateUtils2.getTodayDate());
        // Grants up front the permissions that PermissionUtils.getStoragePermissions(2) returns,
        // so no permission request interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions(2));
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "limited.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // ShadowMediaMetadataRetriever answers by path, so the clip reads as 8000 ms at 360x640
        // whatever its bytes hold.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
        // A frame at time 0 is registered so the page has an image to grab for the cover.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        VideoInfo picked = new VideoInfo();
        picked.filePath = clip.getPath();
        BaseIntentData data = BaseIntentData.CREATOR.createEmpty();
        data.setMVideoList(Collections.singletonList(picked));
        // A plain Activity acts as the caller of the ARouter navigation; its shadow records the
        // started intent, which then builds the publish page.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/videos/publish")
                .withParcelable("extra_video_data", data).navigation(editor);
        VideoPublishActivity activity = Robolectric.buildActivity(VideoPublishActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.title)).setText("Over the limit");
        activity.findViewById(R.id.tv_publish).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog raised by tapping publish is looked up by its tag; dismissing it lets the
        // flow go on toward home.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        dialog.dismiss();

        Intent home = null;
        // At most 400 rounds of 50 ms looper time (20 s); the first started intent seen ends the
        // loop, so it must be the home intent.
        for (int i = 0; i < 400 && home == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
            home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Videos", home.getStringExtra("tabPos"));
        assertEquals("ssss_popular", home.getStringExtra("channelId"));
        assertTrue(activity.isFinishing());
        // Signing out last keeps this account out of later tests.
        SignIn.signOut();
    }
}
