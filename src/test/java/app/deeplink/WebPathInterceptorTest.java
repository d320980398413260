package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.webpage.WebActivity;
import com.alnevia.webpage.WebOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.main.UrlConstants;

/** The web route: the app's own pages open in the web page, any other address in the other-web page. */
@RunWith(RobolectricTestRunner.class)
public class WebPathInterceptorTest {

    @Test
    public void anOutsideAddressOnTheWebRouteOpensTheOtherWebPage() {
        ARouter.getInstance().build("/app/web").withString("url", "http://" + UrlConstants.H5_HOST + "/help").navigation();
        Intent own = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), own.getComponent().getClassName());

        ARouter.getInstance().build("/app/web").withString("url", "https://pages.example.org/help").navigation();
        Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebOtherActivity.class.getName(), outside.getComponent().getClassName());
        assertEquals("https://pages.example.org/help", outside.getStringExtra("url"));
    }
}
