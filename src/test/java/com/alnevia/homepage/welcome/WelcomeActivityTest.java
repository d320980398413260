/*
 * Robolectric tests that drive the welcome screen through its two pages, sex and age first and
 * then interests. They check what the screen saves in the "welcome" shared preferences and in
 * AppSettings, and when the Next button turns on. Each test builds its own activity, but the
 * preferences and the AppSettings singleton live for the whole test process.
 */
package com.alnevia.homepage.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import common.app.config.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void savesTheAgeSexAndInterestsPickedAndMovesOn() {
        // setup() takes the activity through create, start and resume, so its views are attached
        // and take clicks.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = controller.get();

        activity.findViewById(R.id.imageView_man).performClick();
        ((RadioGroup) activity.findViewById(R.id.radioGroupAge)).check(R.id.radio_button_age18_24);
        activity.findViewById(R.id.btn_welcome_next).performClick();
        // The switch to the interests page is posted to the main looper, so it must be run before
        // getPageFlag is read.
        ShadowLooper.idleMainLooper();
        assertEquals("interests_page", activity.getPageFlag());

        RecyclerView interests = activity.findViewById(R.id.interest_recyclerview);
        // A RecyclerView makes no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition(0) returns null and the click fails.
        interests.measure(0, 0);
        interests.layout(0, 0, 720, 1280);
        interests.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.btn_start_watching).performClick();

        SharedPreferences welcome = RuntimeEnvironment.getApplication()
                .getSharedPreferences("welcome", Context.MODE_PRIVATE);
        // 0 is the default when nothing was saved. The test expects the man button to be stored as
        // 1 and the 18-24 button as age 2, with the label kept next to it.
        assertEquals(1, welcome.getInt("gender", 0));
        assertEquals(2, welcome.getInt("age", 0));
        assertEquals("18-24", welcome.getString("age_string", ""));
        // Position 0 of the interest list is expected to be the "comedy" tag, saved under
        // tag_names.
        assertEquals("comedy", welcome.getString("tag_names", ""));
        assertTrue(welcome.getBoolean("information_collected", false));
        assertEquals(1, AppSettings.getInstance().getGender());
        // Start watching ends the welcome flow by finishing the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextStaysOffUntilBothGenderAndAgeArePicked() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        activity.findViewById(R.id.imageView_woman).performClick();
        // Only the sex is picked here, so Next must stay off until an age is picked as well.
        assertEquals(false, activity.findViewById(R.id.btn_welcome_next).isEnabled());
        ((RadioGroup) activity.findViewById(R.id.radioGroupAge)).check(R.id.radio_button_age35_44);
        assertTrue(activity.findViewById(R.id.btn_welcome_next).isEnabled());
    }

    @Test
    public void nextComesOnAgainAfterGoingBackToTheAgeAndSexPage() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        activity.findViewById(R.id.imageView_man).performClick();
        ((RadioGroup) activity.findViewById(R.id.radioGroupAge)).check(R.id.radio_button_age18_24);
        activity.findViewById(R.id.btn_welcome_next).performClick();
        ShadowLooper.idleMainLooper();
        // Back returns from the interests page to the first page. The age picked earlier is still
        // checked there, so picking a sex again is enough to turn Next on.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.imageView_woman).performClick();
        assertTrue(activity.findViewById(R.id.btn_welcome_next).isEnabled());
    }
}
