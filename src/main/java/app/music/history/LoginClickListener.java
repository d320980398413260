/*
 * Click handler on MusicListFragment's login prompt. It decides from the AccountManager2 session
 * whether the list can load now or a login has to come first. On every path the click is then
 * reported to the analytics auto-tracker.
 */
package app.music.history;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;

public final class LoginClickListener implements View.OnClickListener {
    public final MusicListFragment fragment;

    public LoginClickListener(MusicListFragment musicListFragment) {
        this.fragment = musicListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MusicListFragment musicListFragment = this.fragment;
        MusicListFragment.MusicListFactory musicListFactory = MusicListFragment.MusicListFactory;
        AppMethodBeat.i(43694);
        AppMethodBeat.i(43672);
        AccountManager2 userSession = AccountManager2.getInstance();
        // When logged in, reloads the list and hides the login view. Otherwise
        // starts a login with source "edit_video", and AccountCallback is given the fragment.
        if (userSession.isLogin()) {
            musicListFragment.loadData();
            // loginView is checked because it may not exist. Hiding it after loadData leaves only
            // the list showing.
            View loginView = musicListFragment.loginView;
            if (loginView != null) {
                loginView.setVisibility(View.GONE);
            }
        } else {
            FragmentActivity activity = musicListFragment.getActivity();
            // A detached fragment has no activity, so no login starts and the click is only
            // tracked.
            if (activity != null) {
                // The description text for the login flow is read from the fragment's own
                // resources.
                userSession.login(activity, "edit_video", musicListFragment.getString(R.string.login_desc_music), new AccountCallback(musicListFragment));
            }
        }
        AppMethodBeat.o(43672);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43694);
    }
}
