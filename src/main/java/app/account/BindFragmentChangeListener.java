/*
 * Keeps the bind fragment in step with account changes. On each event it ignores the payload,
 * takes the current account from the AccountManager2 singleton, and redraws the bind status views
 * from it.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountBindFragment;

import common.core.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class BindFragmentChangeListener<T> implements EventBus.ChangeListener {
    public final MyAccountBindFragment fragment;

    public BindFragmentChangeListener(MyAccountBindFragment myAccountBindFragment) {
        this.fragment = myAccountBindFragment;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(41938);
        AccountInfo accountInfo = (AccountInfo) o;
        AppMethodBeat.i(41942);
        MyAccountBindFragment myAccountBindFragment = this.fragment;
        AccountManager2 accountManager = AccountManager2.InstanceHolder.instance;
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        myAccountBindFragment.bindData = accountManager.account;
        MyAccountBindFragment.refreshStatusViews(this.fragment);
        AppMethodBeat.o(41942);
        AppMethodBeat.o(41938);
    }
}
