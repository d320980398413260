/*
 * Login listener for the topic detail screen. It calls the activity's onLoginSuccess when login
 * succeeds and does nothing when it fails.
 */
package f.a.i1.topicdetail;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.TopicDetailActivity;

import app.account.AccountInfo;
import app.account.login.LoginListener;

public final class TopicLoginRefreshListener implements LoginListener {
    public final TopicDetailActivity activity;

    public TopicLoginRefreshListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    /**
     * A failed login leaves the screen as it was.
     */
    @Override
    public void onFailure(int i) {
    }

    @Override
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(29812);
        TopicDetailActivity topicDetailActivity = this.activity;
        AppMethodBeat.i(31222);
        topicDetailActivity.onLoginSuccess();
        AppMethodBeat.o(31222);
        AppMethodBeat.o(29812);
    }
}
