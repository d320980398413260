/*
 * Checks the home screen's tab bar and the pages it switches between. shownPage finds fragments by
 * the tag format FragmentPagerAdapter uses, "android:switcher:" plus the container id and
 * position. This lets the tests see which page fragment exists for each tab and in what state it
 * is.
 */
package com.alnevia.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.homepage.fragment.HomeVideoFragment;
import com.alnevia.mepage.MeFragment;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    private static Fragment shownPage(HomePageActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.home_tab_content + ":" + position);
    }

    @Test
    public void opensWithItsTabBarOnTheVideoTab() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.home_tab);
        assertEquals(5, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(shownPage(activity, 0) instanceof HomeVideoFragment);
    }

    @Test
    public void selectingATabShowsItsPage() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.home_tab);

        tabs.getTabAt(1).select();
        // The tab switch is applied through queued main-thread work, so the looper is idled before
        // the fragments are inspected.
        ShadowLooper.idleMainLooper();

        Fragment discover = shownPage(activity, 1);
        assertTrue(discover instanceof HomeDiscoverFragment);
        assertTrue(discover.isAdded() && !discover.isDetached());
        // Switching detaches the previous page rather than removing it, so page 0 is still found
        // by its tag.
        assertTrue(shownPage(activity, 0).isDetached());

        tabs.getTabAt(4).select();
        ShadowLooper.idleMainLooper();
        assertTrue(shownPage(activity, 4) instanceof MeFragment);
        // isResumed shows that the last tab's page reached the resumed state, not only that it was
        // created.
        assertTrue(shownPage(activity, 4).isResumed());
    }
}
