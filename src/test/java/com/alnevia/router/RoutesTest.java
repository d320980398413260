/*
 * Drives ARouter navigation under Robolectric and reads each started intent from the application's
 * shadow. A known path with an int extra starts HomePageActivity, which is then built from that
 * same intent so its injected field can pick a tab. An unknown path is expected to start
 * HomePageActivity as well.
 */
package com.alnevia.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.homepage.HomePageActivity;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ARouter paths open their screens from the route table that build/routes.sh writes. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Test
    public void thePathOpensItsScreenWhoseInjectorReadsTheExtras() {
        // withInt puts page=4 in the intent's extras, and the tab assertion below reads that 4
        // back as the selected index, so a lost or renamed extra shows up there.
        ARouter.getInstance().build("/app/newhome").withInt("page", 4).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), started.getComponent().getClassName());

        // HomePageActivity$$ARouter$$Autowired sets pageFromIntent from "page": the me tab.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, started).setup().get();
        assertEquals(4, ((TabLayout) home.findViewById(R.id.home_tab)).getSelectedTabPosition());
    }

    @Test
    public void aPathWithNoScreenLandsOnHome() {
        ARouter.getInstance().build("/app/no/such/page").navigation();

        assertEquals(HomePageActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
