/*
 * Walks the phone sign-in. PhoneActivity refuses a nine-digit number without storing a code on the
 * server, then sends a code for a ten-digit one and starts VerifyActivity for a result. The verify
 * page shows the number with the +91 prefix, accepts the code read from the server's "codes" row,
 * and finishes with RESULT_OK. The phone page, given that result, finishes with a result of its
 * own. await is the same polling loop as SignIn.await.
 */
package com.alnevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevia.HostApplication;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** J14: the phone page sends a code, the verify page counts down and checks it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 s; the condition
        // is checked before each round, so it returns at once when already true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // Asserts after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aTenDigitNumberGetsACodeThatTheVerifyPageChecks() throws Exception {
        PhoneActivity phonePage = Robolectric.buildActivity(PhoneActivity.class,
                new Intent().putExtra("source", "login")).setup().get();
        // Runs the looper a second ahead so the page's start-up work finishes before input.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Nine digits are refused before any request.
        ((EditText) phonePage.findViewById(R.id.phone_num)).setText("987654321");
        phonePage.findViewById(R.id.btn_next).performClick();
        assertEquals(phonePage.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        // Codes are keyed by "+91" and the digits with no space, so a null here means the
        // nine-digit number never reached the server.
        assertNull(HostApplication.server.store.find("codes", "phone", "+91987654321"));

        ((EditText) phonePage.findViewById(R.id.phone_num)).setText("9876543210");
        // Lets any work posted by the text change run before Next is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        phonePage.findViewById(R.id.btn_next).performClick();
        // The code request runs off the main thread, and the page starts VerifyActivity only after
        // its answer.
        await(() -> shadowOf(phonePage).peekNextStartedActivityForResult() != null);
        Intent verify = shadowOf(phonePage).getNextStartedActivityForResult().intent;
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());

        VerifyActivity verifyPage = Robolectric.buildActivity(VerifyActivity.class, verify).setup().get();
        assertEquals("+91 9876543210", ((TextView) verifyPage.findViewById(R.id.text_phone_num)).getText().toString());
        // The resend link counts down from the send.
        assertTrue(((TextView) verifyPage.findViewById(R.id.text_resend)).getText().toString().contains("5"));
        // The code the server issued for this number is read back and typed in, rather than a
        // fixed value.
        JsonObject sent = HostApplication.server.store.find("codes", "phone", "+919876543210");
        ((EditText) verifyPage.findViewById(R.id.et)).setText(sent.get("code").getAsString());
        // Next becomes enabled only once a full code is entered.
        assertTrue(verifyPage.findViewById(R.id.btn_next).isEnabled());
        // The code's cells leave Next on the screen.
        assertTrue(verifyPage.findViewById(R.id.btn_next).getGlobalVisibleRect(new Rect()));
        verifyPage.findViewById(R.id.btn_next).performClick();
        // Verification also waits on the server, so this polls until the page finishes.
        await(verifyPage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verifyPage).getResultCode());
        Intent result = shadowOf(verifyPage).getResultIntent();
        assertEquals("+91 9876543210", result.getStringExtra("phone"));
        // The server must mark the sent code as verified.
        assertTrue(sent.get("verified").getAsBoolean());

        // The phone page hands the verified number back to the sign-in that opened it.
        phonePage.onActivityResult(9003, Activity.RESULT_OK, result);
        // The page must finish with a result intent set, which is what the screen that opened it
        // reads.
        assertTrue(phonePage.isFinishing());
        assertNotNull(shadowOf(phonePage).getResultIntent());
    }
}
