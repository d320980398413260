/*
 * Drives LoginInterceptor.process and the SoInstaller download offer with ARouter Postcards,
 * recording in outcome whether the route continued (with its path) or was interrupted.
 * SplitInstallManagerFactory's instance field is set by reflection to a SplitInstallManager built
 * with an empty module set, so the engine's module counts as absent. The field is set back to null
 * afterwards. The main looper is idled after each step because the offer dialog is shown and
 * answered on later loop passes.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.funnypuri.client.R;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;

import app.ralridex.SoInstaller;

/** The route interceptor: an editing screen's path waits for the video engine's library module. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    /**
     * Collects what the callback saw, so each step compares a single string; it is cleared with
     * setLength(0) between steps.
     */
    private final StringBuilder outcome = new StringBuilder();

    private final InterceptorCallback callback = new InterceptorCallback() {
        @Override
        public void onContinue(Postcard postcard) {
            outcome.append("continue ").append(postcard.getPath());
        }

        @Override
        public void onInterrupt(Throwable exception) {
            outcome.append("interrupt");
        }
    };

    @Test
    public void anEditingPathGoesOnWithTheEnginesModuleAndWaitsForItsDownloadWithout() throws Exception {
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The engine's module is in the app: an editing path goes on.
        LoginInterceptor interceptor = new LoginInterceptor();
        interceptor.process(new Postcard("/app/videos/super_zoom", "app"), callback);
        assertEquals("continue /app/videos/super_zoom", outcome.toString());

        // Without it, the route waits while the download is offered.
        Field instance = SplitInstallManagerFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Constructor<SplitInstallManager> withModules = SplitInstallManager.class.getDeclaredConstructor(Set.class);
        withModules.setAccessible(true);
        // The field is static, so the target object is null; the constructor takes the set of
        // installed modules, here an empty one.
        instance.set(null, withModules.newInstance(Collections.emptySet()));
        outcome.setLength(0);
        interceptor.process(new Postcard("/app/videos/publish", "app"), callback);
        // The offer appears on a later loop pass, so the looper has to run before the fragment is
        // looked up by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment offer = (DialogFragment) top.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        assertNotNull(offer);
        // Nothing is appended: while the offer is open, the route is neither continued nor
        // interrupted.
        assertEquals("", outcome.toString());
        // Reset here so that the pass-through step below does not run against the empty module
        // set.
        instance.set(null, null);

        // Other paths pass straight through.
        outcome.setLength(0);
        interceptor.process(new Postcard("/app/newhome", "app"), callback);
        assertEquals("continue /app/newhome", outcome.toString());
    }

    @Test
    public void aDownloadOfferClosedWithBackDropsTheRoute() throws Exception {
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The user closes the offer with back, pressing neither button: the route is dropped.
        offerTheEngine(top).getDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("interrupt", outcome.toString());
    }

    @Test
    public void theOffersDownloadButtonAsksForTheEngineAndShowsItsFailure() throws Exception {
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Without Google Play the module's download fails: the offer says so and the route is dropped.
        offerTheEngine(top).getDialog().findViewById(R.id.positive_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(top.getString(R.string.veltatix_download_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("interrupt", outcome.toString());
    }

    /**
     * Opens the download offer directly through SoInstaller.load, with an SoInstallCallback
     * wrapping the shared callback and a publish postcard, so the dialog's buttons report into
     * outcome. The empty module set is in place only during load and the first looper pass. The
     * fragment is looked up by the base dialog's tag and is null if no offer was shown.
     */
    private DialogFragment offerTheEngine(FragmentActivity top) throws Exception {
        Field instance = SplitInstallManagerFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Constructor<SplitInstallManager> withModules = SplitInstallManager.class.getDeclaredConstructor(Set.class);
        withModules.setAccessible(true);
        instance.set(null, withModules.newInstance(Collections.emptySet()));
        new SoInstaller().load(top, new SoInstallCallback(callback, new Postcard("/app/videos/publish", "app")));
        ShadowLooper.idleMainLooper();
        instance.set(null, null);
        return (DialogFragment) top.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
    }
}
