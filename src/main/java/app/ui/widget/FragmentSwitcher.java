package app.ui.widget;

import androidx.fragment.app.FragmentManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.PageTrackingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentSwitcher {
    public static final FragmentSwitcher INSTANCE;

    static {
        AppMethodBeat.i(43136);
        INSTANCE = new FragmentSwitcher();
        AppMethodBeat.o(43136);
    }

    /**
     * Hides one fragment and shows another in one transaction. Either may be null, and then that
     * half is skipped.
     */
    public final void switchFragment(FragmentManager fragmentManager, int i, PageTrackingFragment fragmentToShow, PageTrackingFragment fragmentToHide, String str) {
        AppMethodBeat.i(43130);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(str, "tag");
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentToHide != null) {
            transaction.hide(fragmentToHide);
        }
        if (fragmentToShow != null) {
            // Adds into container i under the tag unless the fragment is already there, so
            // repeated switches never add it twice. An earlier instance still held under the tag
            // is removed, so the fresh one is the one shown.
            androidx.fragment.app.Fragment registered = fragmentManager.findFragmentByTag(str);
            if (!(fragmentToShow.isAdded() || registered == fragmentToShow)) {
                if (registered != null) {
                    transaction.remove(registered);
                }
                transaction.add(i, fragmentToShow, str);
            }
            transaction.show(fragmentToShow);
        }
        transaction.commitAllowingStateLoss();
        AppMethodBeat.o(43130);
    }
}
