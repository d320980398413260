/*
 * Handles a blacklist response for one list row, using the adapter, view, item and owner fixed at
 * construction. Only a result of exactly 0 counts as success. On success the view is set to state
 * 0, the item's blacklistStatus becomes 0, the blacklist_success_toast text is shown and the
 * item's id is posted under the key blacklist_success_action. A null or any other result only sets
 * the view to state 1.
 */
package blacklist;

import android.content.Context;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.ui.refresh.RefreshView;
import app.util.CoroutineUtils;

public final class BlacklistAddConsumer implements p.a.x.d {
    public final BaseQuickAdapter adapter;
    public final View view;
    public final BlacklistItem item;
    public final BlacklistOwner owner;

    public BlacklistAddConsumer(BaseQuickAdapter adapter, View view, BlacklistItem item, BlacklistOwner owner) {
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
        AppMethodBeat.i(51070);
        Integer result = response.result;
        if (result == null || result.intValue() != 0) {
            ((BlacklistAdapterView) itemAdapter).setViewState(view, 1);
        } else {
            ((BlacklistAdapterView) itemAdapter).setViewState(view, 0);
            blacklistItem.blacklistStatus = 0;
            // When the owner's target has no host context, showToast receives null instead of a
            // string.
            Context context = ((RefreshView) blacklistOwner.target).getHostContext();
            CoroutineUtils.showToast(context != null ? context.getString(R.string.blacklist_success_toast) : null);
            v.a.e.a.a().b("blacklist_success_action").postValue(blacklistItem.id);
        }
        AppMethodBeat.o(51070);
    }
}
