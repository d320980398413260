/*
 * Handles a successful login for the music list fragment: it clears and refreshes the list, hides
 * the login view if one is attached, and resets the music item listener if one is set. A failed
 * login changes nothing.
 */
package app.music.effects.select;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.select.MusicListFragment;

import app.account.AccountInfo;
import app.account.login.LoginListener;

public final class MusicAccountCallback implements LoginListener {

    public final MusicListFragment fragment;

    public MusicAccountCallback(MusicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int loginType, AccountInfo accountInfo) {
        AppMethodBeat.i(34422);
        fragment.clearAndRefresh();
        View view = fragment.loginRootView;
        // The login view and the item listener may each be null, so both are checked before use.
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        MusicPanel.Listener musicItemListener = fragment.musicItemListener;
        if (musicItemListener != null) {
            musicItemListener.onReset();
        }
        AppMethodBeat.o(34422);
    }

    @Override
    public void onFailure(int loginType) {
    }
}
