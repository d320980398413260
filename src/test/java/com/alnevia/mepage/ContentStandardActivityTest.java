/*
 * Navigates the content standard route with an unrelated url extra, then checks that the started
 * ContentStandardActivity shows its title and loads the server's guide page rather than the given
 * address.
 */
package com.alnevia.mepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.HostApplication;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentStandardActivityTest {

    @Test
    public void theContentStandardRouteShowsTheGuidePageWhateverAddressItIsGiven() {
        // ARouter only starts the activity; the captured intent is replayed into a built activity
        // below.
        ARouter.getInstance().build("/app/contentStandard").withString("url", "https://example.org/other").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContentStandardActivity.class.getName(), started.getComponent().getClassName());

        ContentStandardActivity page = Robolectric.buildActivity(ContentStandardActivity.class, started).setup().get();
        assertEquals("Content standard", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // startsWith leaves room for query parameters after the guide path.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith(HostApplication.server.url() + "/guide"));
    }
}
