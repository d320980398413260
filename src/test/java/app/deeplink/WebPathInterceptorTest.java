/*
 * Navigates through ARouter and reads the activity Robolectric recorded as started next, to check
 * where the web route's interceptor sends a link. A url parameter without a scheme goes to
 * WebOtherActivity with the decoded url as its extra, and one with https goes to WebActivity. A
 * route built by path with a value such as need_upgrade_app still reaches WebActivity.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.webpage.WebActivity;
import com.alnevia.webpage.WebOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web route's interceptor: a link's url that is no web address opens the plain web page instead. */
@RunWith(RobolectricTestRunner.class)
public class WebPathInterceptorTest {

    /**
     * Returns null if the navigation started no activity, in which case the caller's getComponent
     * call throws.
     */
    private static Intent navigate(Uri link) {
        ARouter.getInstance().build(link).navigation();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aLinksUrlWithoutItsSchemeOpensThePlainPageAndAWebAddressTheAppsPage() {
        Intent other = navigate(Uri.parse("panipuri://com.funnypuri.client/app/web?url=example.org%2Fhelp"));
        assertEquals(WebOtherActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("example.org/help", other.getStringExtra("url"));

        Intent web = navigate(Uri.parse("panipuri://com.funnypuri.client/app/web?url=https%3A%2F%2Fexample.org%2Fhelp"));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        // The web page's own states, opened by path, pass as they are.
        ARouter.getInstance().build("/app/web").withString("url", "need_upgrade_app").navigation();
        assertEquals(WebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
