/*
 * Handles a failed blacklist request for one list row. The view is first put in state 1 whatever
 * the error, then a toast is chosen by error type and the error message is logged under the
 * Blacklist tag. A BlacklistLimitException, such as the one ResultDispatchConsumer raises for
 * result 2, gets the limit text; every other Throwable gets the net_gardanex text.
 */
package blacklist;

import android.content.Context;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.ui.refresh.RefreshView;
import app.util.CoroutineUtils;

import miui.common.log.LogRecorder;

public final class BlacklistLimitErrorConsumer implements p.a.x.d {
    public final BaseQuickAdapter adapter;
    public final View view;
    public final BlacklistOwner owner;

    public BlacklistLimitErrorConsumer(BaseQuickAdapter adapter, View view, BlacklistOwner owner) {
        this.adapter = adapter;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        BaseQuickAdapter itemAdapter = this.adapter;
        View view = this.view;
        BlacklistOwner blacklistOwner = this.owner;
        Throwable error = (Throwable) obj;
        AppMethodBeat.i(51075);
        ((BlacklistAdapterView) itemAdapter).setViewState(view, 1);
        if (error instanceof BlacklistApi.BlacklistLimitException) {
            Context context = ((RefreshView) blacklistOwner.target).getHostContext();
            CoroutineUtils.showToast(context != null ? context.getString(R.string.blacklist_limit_toast) : null);
        } else {
            // With no host context, showToast receives null.
            Context context = ((RefreshView) blacklistOwner.target).getHostContext();
            CoroutineUtils.showToast(context != null ? context.getString(R.string.net_gardanex) : null);
        }
        LogRecorder.d(6, "Blacklist", error.getMessage());
        AppMethodBeat.o(51075);
    }
}
