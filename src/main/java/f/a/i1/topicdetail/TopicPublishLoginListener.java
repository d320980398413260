/*
 * Login listener started from the topic detail publish button. Success hands control to the
 * activity's onPublishLoginSuccess, and failure only logs the account type.
 */
package f.a.i1.topicdetail;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.TopicDetailActivity;

import app.trace.util.TraceHelper;
import app.account.AccountInfo;
import app.account.login.LoginListener;

import miui.common.log.LogRecorder;

public final class TopicPublishLoginListener implements LoginListener {
    public final TopicDetailActivity activity;

    public TopicPublishLoginListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onFailure(int i) {
        // Logs at level 6 under the LoginUtils tag, with the account type appended to the message,
        // for example "...accountType=2".
        LogRecorder.d(6, "LoginUtils", TraceHelper.concatStringIntTraced(29779, "onVideoPublishButtonClicked()->onLoginError()-> accountType=", i));
        AppMethodBeat.o(29779);
    }

    @Override
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(29775);
        TopicDetailActivity topicDetailActivity = this.activity;
        AppMethodBeat.i(31220);
        // Only a successful login reaches the publish step, and failure never calls the activity.
        topicDetailActivity.onPublishLoginSuccess();
        AppMethodBeat.o(31220);
        AppMethodBeat.o(29775);
    }
}
