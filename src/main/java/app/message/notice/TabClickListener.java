/*
 * Click handler for the likes, follows, comments, shares and duet tabs of an OfficialMsgFragment.
 * It maps the clicked view to a numeric message type and reports a click_list_notification event
 * tagged with that type's name. It then either opens the message center for that type, or, for a
 * logged-out user, starts login. The login gets a source tag and a MsgCategoryClickListener built
 * from the fragment, the type and the view.
 */
package app.message.notice;

import android.view.View;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.generated.outline.support.OutlineHelper;
import app.account.AccountManager2;
import app.msgcenter.NotificationReporter;
import app.report.ReportRequest;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

public final class TabClickListener implements View.OnClickListener {
    public final OfficialMsgFragment owner;

    public TabClickListener(OfficialMsgFragment officialMsgFragment) {
        this.owner = officialMsgFragment;
    }

    @Override
    public final void onClick(View view) {
        int i2;
        AppMethodBeat.i(53914);
        OfficialMsgFragment officialMsgFragment = this.owner;
        Intrinsics.checkNotNullParameter(officialMsgFragment, "this$0");
        // Views are matched against the fragment's cached tab views; a view that matches none
        // falls back to type 1, the same as likes.
        if (Intrinsics.areEqual(view, (TextView) officialMsgFragment._$_findCachedViewById(com.alnevia.R.id.tv_likes))) {
            i2 = 1;
        } else if (Intrinsics.areEqual(view, (TextView) officialMsgFragment._$_findCachedViewById(com.alnevia.R.id.tv_follows))) {
            i2 = 4;
        } else if (Intrinsics.areEqual(view, (TextView) officialMsgFragment._$_findCachedViewById(com.alnevia.R.id.tv_comments))) {
            i2 = 7;
        } else if (Intrinsics.areEqual(view, (TextView) officialMsgFragment._$_findCachedViewById(com.alnevia.R.id.tv_shares))) {
            i2 = 2;
        } else if (Intrinsics.areEqual(view, (TextView) officialMsgFragment._$_findCachedViewById(com.alnevia.R.id.tv_duet))) {
            i2 = 8;
        } else {
            i2 = 1;
        }
        NotificationReporter msgTracker = NotificationReporter.INSTANCE;
        Objects.requireNonNull(msgTracker);
        AppMethodBeat.i(53666);
        // Maps the type code to the reported name: 2 share, 3 download, 4 follow, 6
        // anonymous_like, 7 comment, 8 duet, and any other code, including 1, like. Only 1, 2, 4,
        // 7 and 8 reach it from this handler; for example, the follows tab gives 4, which gives
        // follow.
        String str = i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 6 ? i2 != 7 ? i2 != 8 ? "like" : "duet" : "comment" : "anonymous_like" : "follow" : "download" : "share";
        AppMethodBeat.i(35036);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(35036);
        boolean enabled = OutlineHelper.putAndTrace(35042, hashMap, "type", str, 35042, 35051).enabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        ReportRequest reportRequest = new ReportRequest("click_list_notification", hashMap, null, null, null, null, null, null,
                false, false, true, enabled, false, false);
        reportRequest.batched = false;
        OutlineHelper.submitAndTrace(35087, reportRequest, 53666);
        // Login and navigation use the TextView's context and text; any other view only gets the
        // report and click tracking.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            AccountManager2 session = AccountManager2.getInstance();
            if (!session.isLoggedIn()) {
                String source;
                // The login source tag follows the tab type; a type outside these five would give
                // an empty tag.
                if (i2 == 1) {
                    source = "notification_likes";
                } else if (i2 == 2) {
                    source = "notification_sharing";
                } else if (i2 == 4) {
                    source = "notification_followers";
                } else if (i2 == 7) {
                    source = "notification_comments";
                } else if (i2 == 8) {
                    source = "notification_duet";
                } else {
                    source = "";
                }
                // After starting login the handler returns without opening the message center; the
                // next step is left to the MsgCategoryClickListener passed in.
                session.login(textView.getContext(), source, officialMsgFragment.getString(R.string.login_desc_notification),
                        new MsgCategoryClickListener(officialMsgFragment, i2, view));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(53914);
                return;
            }
            // A logged-in user goes straight to the message center with the type and the tab's
            // current text.
            officialMsgFragment.openMsgCenter(i2, textView.getText().toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(53914);
    }
}
