package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;

import com.alnevia.data.beans.ShareInfo;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.share.ShareDialogChooser;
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

import app.privacy.PrivacyUtils;
import app.util2.CommonUtils;
import common.app.home.welcome.Prefs;

/** J31: a share panel sends the link (a user's page's, a feed video's) to the chosen app by intent, or copies it. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private static RecyclerView openPanel(AppCompatActivity host) throws InterruptedException {
        ShareInfo info = new ShareInfo();
        info.isProfile = true;
        info.shareUrl = "https://h5.clipstream.example/h5/user/u3";
        ShareDialogChooser panel = CommonUtils.createShareInfo(0, false, "u3");
        panel.show(host.getSupportFragmentManager(), ShareHelper.buildShareConfig(host, info));
        Social.await(() -> panel.getView() != null && ((RecyclerView) panel.getView().findViewById(R.id.rcv_apps)).getAdapter() != null);
        RecyclerView apps = panel.getView().findViewById(R.id.rcv_apps);
        apps.measure(1080, 400);
        apps.layout(0, 0, 1080, 400);
        return apps;
    }

    @Test
    public void sendsTheLinkToTheChosenAppOrCopiesIt() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new android.content.pm.ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // WhatsApp, copy link, more.
        RecyclerView apps = openPanel(host);
        assertEquals(3, apps.getAdapter().getItemCount());
        Social.tap(apps.getChildAt(0));
        // The share goes through the system's chooser, held to the app picked.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://h5.clipstream.example/h5/user/u3"));

        Social.tap(openPanel(host).getChildAt(1));
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://h5.clipstream.example/h5/user/u3?source=copy_link", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aFeedVideosShareSheetCopiesTheVideosLink() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        Social.signIn("u2");
        SlideLoaderManager.getInstance().refresh("ssss_popular");
        SlideLoaderManager.getInstance().clear("ssss_popular");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        SlideViewPager pager = home.findViewById(R.id.viewpager);
        Social.await(() -> pager.getCurPageView() != null);
        VideoPagerItemView page = pager.getCurPageView();

        Social.tap(page.findViewById(R.id.share_iv));
        DialogFragment[] shown = new DialogFragment[1];
        Social.await(() -> (shown[0] = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ShareDialogChooser")) != null
                && shown[0].getDialog() != null);
        DialogFragment sheet = shown[0];
        String copyLink = home.getString(R.string.share_item_copy_link);
        RecyclerView options = sheet.getDialog().findViewById(R.id.rcv_opts);
        options.measure(1080, 400);
        options.layout(0, 0, 1080, 400);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView title = options.getChildAt(i).findViewById(R.id.tv_title);
            if (copyLink.contentEquals(title.getText())) Social.tap(options.getChildAt(i));
        }
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        Social.await(() -> clipboard.getPrimaryClip() != null);
        assertEquals(HostApplication.server.url() + "/video/" + page.zalsaViaItem.docId,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
