/*
 * Handles an error for one list row by setting its view to state 0, showing the net_gardanex text
 * and logging the error message under the Blacklist tag. Unlike BlacklistLimitErrorConsumer, it
 * never looks at the error type and never uses state 1.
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

public final class BlacklistNetErrorConsumer implements p.a.x.d {
    public final BaseQuickAdapter adapter;
    public final View view;
    public final BlacklistOwner owner;

    public BlacklistNetErrorConsumer(BaseQuickAdapter adapter, View view, BlacklistOwner owner) {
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
        AppMethodBeat.i(51065);
        ((BlacklistAdapterView) itemAdapter).setViewState(view, 0);
        // If the owner's target has no host context, showToast gets null.
        Context context = ((RefreshView) blacklistOwner.target).getHostContext();
        CoroutineUtils.showToast(context != null ? context.getString(R.string.net_gardanex) : null);
        LogRecorder.d(6, "Blacklist", error.getMessage());
        AppMethodBeat.o(51065);
    }
}
