/*
 * Acts only while the fragment is attached to an activity; for a detached fragment the item is
 * dropped silently. The delete dialog also gets a NewsItemCallback built from the fragment and the
 * same item.
 */
package app.account.profile;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager2;
import app.util.AppUtilsKt;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.mepage.MeFragment;

/**
 * For each posted ZalsaViaItem, opens the delete dialog for that video, passing the current
 * account's user id.
 */
public final class ZalsaViaObserver<T> implements m1.a.e.a.c {
    public final MeFragment fragment;

    public ZalsaViaObserver(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(46010);
        ZalsaViaItem zalsaViaItem2 = (ZalsaViaItem) obj;
        AppMethodBeat.i(46013);
        MeFragment meFragment = this.fragment;
        // A null item throws here, before the activity check.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zalsaViaItem2, "it");
        int defaultIndex = MeFragment.DEFAULT_INDEX;
        AppMethodBeat.i(45335);
        AppMethodBeat.i(45255);
        FragmentActivity activity = meFragment.getActivity();
        if (activity != null) {
            // The host activity is cast to BaseActivity, so a host of any other type throws
            // ClassCastException.
            BaseActivity baseActivity = (BaseActivity) activity;
            String videoId = zalsaViaItem2.videoId;
            AccountManager2 accountManager = AccountManager2.getInstance();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
            // The user id is read from AccountManager2 when the item arrives, so it reflects
            // whoever is logged in at that moment.
            AppUtilsKt.showDeleteDialog(baseActivity, videoId, accountManager.getUserId(), new NewsItemCallback(meFragment, zalsaViaItem2));
        }
        AppMethodBeat.o(45255);
        AppMethodBeat.o(45335);
        AppMethodBeat.o(46013);
        AppMethodBeat.o(46010);
    }
}
