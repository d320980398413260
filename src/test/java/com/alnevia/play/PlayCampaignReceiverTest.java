/*
 * Sends the install referrer broadcast to the app and checks what the receiver stores in
 * PrefsHelper: the campaign source and, when it is in range, the user group.
 */
package com.alnevia.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.status.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayCampaignReceiverTest {

    /**
     * The broadcast is delivered through the main looper, so idling it makes the receiver run
     * before the caller reads the preferences.
     */
    private static void sendReferrer(String referrer) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theInstallReferrerRecordsTheSourceAndAGroupInRange() {
        // The referrer is percent-encoded, so the receiver must decode it to find source ads and
        // group 3.
        sendReferrer("utm_source%3Dads%26zili_group%3D3");
        assertEquals("ads", PrefsHelper.getString("key_first_start_source", null));
        assertEquals("3", PrefsHelper.getString("pref_account_user_group", null));

        // Group 12 is out of range (0..11) and is not stored; a referrer without a source is direct.
        sendReferrer("zili_group=12");
        assertEquals("direct", PrefsHelper.getString("key_first_start_source", null));
        // Group 3 from the first referrer is still stored, which shows the rejected 12 left the
        // old value untouched.
        assertEquals("3", PrefsHelper.getString("pref_account_user_group", null));
    }
}
