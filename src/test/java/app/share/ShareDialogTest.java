/*
 * Checks the share panel for a profile link. With one share target installed, the panel offers
 * three entries. Tapping the first starts a system chooser whose inner SEND intent is limited to
 * that package and carries the link. Tapping the second puts the link, with a source parameter
 * added, on the clipboard. openPanel is called again for the copy tap, so each tap acts on a newly
 * shown panel.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.data.beans.ShareInfo;
import com.alnevia.share.ShareDialogChooser;
import com.alnevia.social.Social;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.CommonUtils;

/** J31: a user's share panel sends the page's link to the chosen app by intent, or copies it. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * Shows a panel for profile u3 on the host and waits until its view and the app list's adapter
     * exist; it then lays the list out at 1080x400 so its rows exist as children to tap.
     */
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
        // One installed target plus the copy-link and more entries gives 3 rows.
        assertEquals(3, apps.getAdapter().getItemCount());
        Social.tap(apps.getChildAt(0));
        // The share goes through the system's chooser, held to the app picked.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent itself travels inside the chooser's EXTRA_INTENT.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The check is contains rather than equals, so the shared text may hold words around the
        // link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://h5.clipstream.example/h5/user/u3"));

        // The second row of a newly opened panel is copy link.
        Social.tap(openPanel(host).getChildAt(1));
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the share URL with ?source=copy_link appended.
        assertEquals("https://h5.clipstream.example/h5/user/u3?source=copy_link", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
