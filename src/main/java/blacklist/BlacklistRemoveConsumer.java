/*
 * Handles a blacklist response for one list row using the opposite values to BlacklistAddConsumer.
 * A result of exactly 0 sets the view to state 1, sets the item's blacklistStatus to 1 and shows
 * the blacklist_remove_toast text, without posting any event. A null or any other result sets the
 * view to state 0 and leaves the item unchanged.
 */
package blacklist;

import android.content.Context;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.ui.refresh.RefreshView;
import app.util.CoroutineUtils;

public final class BlacklistRemoveConsumer implements p.a.x.d {
    public final BaseQuickAdapter adapter;
    public final View view;
    public final BlacklistItem item;
    public final BlacklistOwner owner;

    public BlacklistRemoveConsumer(BaseQuickAdapter adapter, View view, BlacklistItem item, BlacklistOwner owner) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        BaseQuickAdapter itemAdapter = this.adapter;
        View view = this.view;
        BlacklistItem blacklistItem = this.item;
        BlacklistOwner blacklistOwner = this.owner;
        BlacklistApi.BlacklistResponse response = (BlacklistApi.BlacklistResponse) obj;
        AppMethodBeat.i(51061);
        Integer result = response.result;
        // When this consumer is fed by ResultDispatchConsumer, results 1 and 2 never arrive here,
        // but a null result does.
        if (result == null || result.intValue() != 0) {
            ((BlacklistAdapterView) itemAdapter).setViewState(view, 0);
        } else {
            ((BlacklistAdapterView) itemAdapter).setViewState(view, 1);
            blacklistItem.blacklistStatus = 1;
            Context context = ((RefreshView) blacklistOwner.target).getHostContext();
            CoroutineUtils.showToast(context != null ? context.getString(R.string.blacklist_remove_toast) : null);
        }
        AppMethodBeat.o(51061);
    }
}
