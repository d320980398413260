/*
 * Toggles the favorite state of the current topic through its favorite view. It skips pages opened
 * without intent data and any tap made while either favorite animation is running. Logged-in users
 * toggle at once. Others are sent to login with a callback that holds the view and the topic. In
 * both of these cases a "favorites" click is reported.
 */
package app.topic.detail2;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.topic.ui.view.FavoriteView;

import app.account.AccountManager2;
import app.topic.detail.TopicClickReporter;
import app.popup.dismiss.FavoriteLoginCallback;

public final class FavoriteClickListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopicDetailActivity activity = this.activity;
        AppMethodBeat.i(40138);
        // Without intent data nothing happens, but the early return still records the click and
        // closes the trace, so the AppMethodBeat.i above has its matching o.
        if (activity.intentData == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(40138);
            return;
        }
        FavoriteView favoriteView = activity.favoriteView;
        if (favoriteView != null) {
            Topic topic = activity.topic;
            AppMethodBeat.i(40006);
            // Ignore taps while a favorite animation is still running
            LottieAnimationView lottieAnimationView = favoriteView.favoredAnimationView;
            boolean animating = false;
            // The second check reuses the variable for the unfavored animation, so it runs only
            // when the favored animation is missing or idle.
            if ((lottieAnimationView != null && lottieAnimationView.isAnimating()) || ((lottieAnimationView = favoriteView.unfavoredAnimationView) != null && lottieAnimationView.isAnimating())) {
                animating = true;
            }
            if (animating) {
                AppMethodBeat.o(40006);
            } else {
                AppMethodBeat.i(40012);
                if (AccountManager2.getInstance().isLoggedIn()) {
                    favoriteView.toggleFavorite(topic);
                } else {
                    // The favorite is not toggled here; the login callback receives the view and
                    // the topic instead.
                    AccountManager2.getInstance().login(favoriteView.getContext(), "edit_video", favoriteView.getContext().getString(R.string.login_desc_music), new FavoriteLoginCallback(favoriteView, topic));
                }
                AppMethodBeat.o(40012);
                // Reported on both the logged-in branch and the login-required branch, but never
                // for a tap ignored during an animation.
                TopicClickReporter.INSTANCE.reportClick(topic, "favorites");
                AppMethodBeat.o(40006);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40138);
    }

    public FavoriteClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }
}
