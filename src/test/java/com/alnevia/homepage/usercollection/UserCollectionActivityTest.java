/*
 * Opens UserCollectionActivity through AppUtils.navigateToCollection and builds it from the intent
 * that call started. It checks that submit does nothing until a gender is picked. A pick with
 * submit is stored in ProfilePrefs and opens HomePageActivity.
 */
package com.alnevia.homepage.usercollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnevia.homepage.HomePageActivity;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.task.AppUtils;
import app.profile.ProfilePrefs;

/** J18: the first-run gender page, opened by its route, stores the chosen gender and opens home. */
@RunWith(RobolectricTestRunner.class)
public class UserCollectionActivityTest {

    @Test
    public void aChosenGenderIsStoredAndHomeOpens() {
        // Opened as the splash opens it.
        AppUtils.navigateToCollection(0);
        // The route starts its page from the application, so the intent is read from the
        // application's shadow and not from an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserCollectionActivity.class.getName(), intent.getComponent().getClassName());
        UserCollectionActivity page = Robolectric.buildActivity(UserCollectionActivity.class, intent).setup().get();
        assertTrue(ProfilePrefs.INSTANCE.isShowGenderChoose());

        // Nothing chosen yet: submit is off and does nothing.
        assertFalse(page.findViewById(R.id.btn_submit).isEnabled());
        page.findViewById(R.id.btn_submit).performClick();
        // The page is still open: the click on the disabled submit changed nothing.
        assertFalse(page.isFinishing());

        page.findViewById(R.id.iv_female).performClick();
        assertTrue(page.findViewById(R.id.iv_female).isSelected());
        page.findViewById(R.id.btn_submit).performClick();
        assertTrue(page.isFinishing());
        // The female choice is kept as gender 2.
        assertEquals(2, ProfilePrefs.INSTANCE.getGender());
        assertEquals(HomePageActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
