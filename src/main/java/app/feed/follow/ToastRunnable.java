/*
 * Shows the blacklist-follow message as a centered toast, reading the string through the stored
 * activity when run.
 */
package app.feed.follow;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.base.util.CenterToastKt;

public final class ToastRunnable implements Runnable {

    /**
     * Used only to look up the string resource when run is called.
     */
    public final FragmentActivity activity;

    public ToastRunnable(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31012);
        CenterToastKt.showCenterToastDefault(this.activity.getString(R.string.blacklist_follow_toast));
        AppMethodBeat.o(31012);
    }
}
