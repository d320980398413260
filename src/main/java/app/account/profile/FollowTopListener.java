/*
 * Forwards the result of a follow made with a FollowTopButton to its AccountFragment. The success
 * flag is ignored. A non-null string is passed to onFollowStatusChanged whether the follow worked
 * or not, and a null one is dropped.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;
import com.alnevia.view.FollowTopButton;

public final class FollowTopListener implements FollowTopButton.FollowStatusListener {

    public final AccountFragment fragment;

    public FollowTopListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override // com.alnevia.view.FollowTopButton.FollowStatusListener
    public void onFollowFinished(boolean success, String str) {
        AppMethodBeat.i(45998);
        if (str != null) {
            AccountFragment.onFollowStatusChanged(this.fragment, str);
        }
        AppMethodBeat.o(45998);
    }
}
