/*
 * Tests two reports sent to the host app's test server. SessionReportManager sends a viewed
 * session for a played stock after a delay, which the tests skip by advancing the main looper by
 * six seconds. AbGroupReporter reports a signed-in user's group, and the reported user id is then
 * kept in AccountGroup's prefs. The server's tables fill on another thread, so each test waits
 * with SignIn.await before reading them.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.google.gson.JsonObject;

import app.account.AbGroupReporter;
import app.account.AccountManager2;
import app.account.AccountGroup;
import e.session.report.SessionReportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J53: the feed's viewed session (the stock played, with its trace id and time) goes to the
 * server five seconds after the play; a signed-in user's group is reported once and remembered.
 */
@RunWith(RobolectricTestRunner.class)
public class UserReportsTest {

    @Test
    public void aPlayedStockIsReportedInTheViewedSession() throws Exception {
        SessionReportManager.Companion.get().reportWithInviteeMetadata("trace-1", "stock-1", 1200L);
        // Advancing six seconds passes the send delay, so the delayed send runs now.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        List<JsonObject> sessions = HostApplication.server.store.table("viewed_sessions");
        SignIn.await(() -> !sessions.isEmpty());
        // The play is found in the first entry of the session's page_actions array.
        JsonObject action = sessions.get(0).getAsJsonObject("session").getAsJsonArray("page_actions").get(0).getAsJsonObject();
        assertEquals("stock-1", action.get("stock_id").getAsString());
        assertEquals(1200, action.get("duration").getAsInt());
    }

    @Test
    public void aLaterPlayIsReportedInTheNextSessionOnceTheFirstIsSent() throws Exception {
        SessionReportManager manager = SessionReportManager.Companion.get();
        manager.clearChannel("ssss_popular"); // an earlier case's session, if its answer came after it
        List<JsonObject> sessions = HostApplication.server.store.table("viewed_sessions");
        // Sessions already stored are counted here, so this play lands at index sent and the next
        // one at sent + 1.
        int sent = sessions.size();
        manager.reportWithInviteeMetadata("trace-1", "stock-1", 1200L);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        SignIn.await(() -> sessions.size() == sent + 1);
        HostApplication.server.awaitQuiet(100, 2000);
        // Running the main looper after the server goes quiet handles the answer, so the first
        // session counts as sent before the second play starts a new one.
        ShadowLooper.idleMainLooper();
        manager.reportWithInviteeMetadata("trace-2", "stock-2", 800L);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        SignIn.await(() -> sessions.size() == sent + 2);
        HostApplication.server.awaitQuiet(100, 2000);
        ShadowLooper.idleMainLooper();
        JsonObject action = sessions.get(sent + 1).getAsJsonObject("session").getAsJsonArray("page_actions").get(0).getAsJsonObject();
        assertEquals("stock-2", action.get("stock_id").getAsString());
    }

    @Test
    public void aSignedInUsersGroupIsReportedOnce() throws Exception {
        JsonObject user = SignIn.withPhone("+91 9800000042");
        // Removing the remembered uid makes the reporter treat this user as not yet reported; the
        // await below waits for it to be written back.
        AccountGroup.INSTANCE.getPrefs().remove("server_report_uid");
        AbGroupReporter.reportAccountGroup();
        String userId = AccountManager2.getInstance().getUserId();
        SignIn.await(() -> userId.equals(AccountGroup.INSTANCE.getPrefs().getString("server_report_uid", null)));
        // The first client_reports row must carry the signed-in user's id.
        assertEquals(user.get("id").getAsString(),
                HostApplication.server.store.table("client_reports").get(0).get("userId").getAsString());
        // Signing out keeps later tests from starting signed in.
        SignIn.signOut();
    }
}
