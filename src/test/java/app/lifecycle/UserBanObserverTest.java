package app.lifecycle;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "user_ban" channel carries 0 for a banned device and 1 for a banned account; each opens its
 * own page over the current screen, anything else opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UserBanObserverTest {

    private static Intent next(Object value) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UserBanObserver(activity).onChanged(value);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aBannedDeviceOpensTheBanPage() {
        assertEquals("com.alnevia.ban.BanActivity", next(0).getComponent().getClassName());
    }

    @Test
    public void aBannedAccountOpensTheBannedDialog() {
        Intent intent = next(1);
        assertEquals("com.alnevia.account.AccountBannedActivity", intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("dialog_type", -1));
    }

    @Test
    public void otherValuesOpenNothing() {
        assertNull(next(7));
        assertNull(next(null));
    }
}
