/*
 * Checks end to end that picking an app on a feed video's share dialog ends in a SEND intent to
 * that app with a stream Uri attached. The test fakes an installed target package, storage
 * permission and the decoder's view of the downloaded clip. It sets consent, information-collected
 * and sign-in state, then opens HomePageActivity. It taps share on the current page, taps the
 * first app in the dialog's list, and pumps the main looper until an activity start appears. The
 * controller is torn down in finally, so a failed assertion still stops the activity.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.homepage.HomePageActivity;
import com.alnevia.social.Social;
import com.alnevia.video.norteria.SlideLoaderManager;
import com.alnevia.video.norteria.SlideViewPager;
import com.alnevia.video.norteria.VideoPagerItemView;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import app.privacy.PrivacyUtils;
import app.util.MediaFileUtil;
import common.app.home.welcome.Prefs;

/** J31: an app picked on a feed video's share sheet gets the video itself, downloaded and watermarked first, by intent. */
@RunWith(RobolectricTestRunner.class)
public class FeedVideoShareTest {

    @Test
    public void thePickedAppGetsTheDownloadedVideo() throws Exception {
        // Registers a package with the shadow package manager so the share list has an app entry,
        // which the tap on the list's first child relies on.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        // Write permission for external storage is granted up front, since the clip is placed in a
        // public directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // What the device's decoder reads from the downloaded clip: its first frame and size.
        DataSource downloaded = DataSource.toDataSource(MediaFileUtil.getPublicDirFile("video/mp4", "tempclip.wav.mp4", true).getAbsolutePath());
        // Registers, for that exact path, a 360x640 first frame and metadata (12000 ms long, 360
        // wide, 640 high), because Robolectric's retriever only answers for data it was given.
        ShadowMediaMetadataRetriever.addFrame(downloaded, 1, Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(downloaded, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addMetadata(downloaded, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(downloaded, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
        // Consent, information-collected and sign-in state are set before the activity is built,
        // so HomePageActivity is created as for a consenting, signed-in user.
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        Social.signIn("u2");
        SlideLoaderManager.getInstance().refresh("ssss_popular");
        SlideLoaderManager.getInstance().clear("ssss_popular");
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = controller.get();
        try {
            SlideViewPager pager = home.findViewById(R.id.viewpager);
            // Waits until the pager has bound a current page; the share button is looked up on
            // that page.
            Social.await(() -> pager.getCurPageView() != null);
            VideoPagerItemView page = pager.getCurPageView();

            Social.tap(page.findViewById(R.id.share_iv));
            // A one-element array lets the lambda store the dialog it found, so the code after the
            // wait can read it.
            DialogFragment[] shown = new DialogFragment[1];
            Social.await(() -> (shown[0] = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ShareDialogChooser")) != null
                    && shown[0].getDialog() != null);
            RecyclerView apps = shown[0].getDialog().findViewById(R.id.rcv_apps);
            Social.await(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() > 0);
            // The list sits in a dialog window that Robolectric does not lay out, so it is
            // measured and laid out by hand at 1080x400; without this getChildAt(0) would find no
            // child to tap.
            apps.measure(1080, 400);
            apps.layout(0, 0, 1080, 400);
            Social.tap(apps.getChildAt(0));

            Intent[] started = new Intent[1];
            // The download runs on its own threads; the watermark's export ticks on the main looper's clock.
            for (int i = 0; i < 200 && (started[0] = shadowOf(home).getNextStartedActivity()) == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(25);
            }
            assertTrue(started[0] != null);
            // Accepts either a chooser wrapping the SEND intent, taken from its EXTRA_INTENT, or
            // the SEND intent itself.
            Intent sent = Intent.ACTION_CHOOSER.equals(started[0].getAction())
                    ? started[0].getParcelableExtra(Intent.EXTRA_INTENT) : started[0];
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("com.whatsapp", sent.getPackage());
            Uri video = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // The Uri's text, or "null", is the failure message, so a failed run shows what was
            // attached.
            assertTrue(String.valueOf(video), video != null);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
