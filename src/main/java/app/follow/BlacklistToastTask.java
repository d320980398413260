/*
 * A Runnable that, when run, shows a toast with the blacklist-follow string resource, resolved
 * through the Context it was built with.
 */
package app.follow;

import android.content.Context;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;

public final class BlacklistToastTask implements Runnable {
    public final Context context;

    public BlacklistToastTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(51563);
        CoroutineUtils.showToast(this.context.getString(R.string.blacklist_follow_toast));
        AppMethodBeat.o(51563);
    }
}
