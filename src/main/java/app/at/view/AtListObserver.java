/*
 * Passes each new user list to the view's adapter through Q, with null in place of an empty list.
 * After a non-empty list, it checks the size of the view model's listData against a page of 20 to
 * decide whether to call the adapter's C. Each adapter step is skipped when the view has no
 * adapter.
 */
package app.at.view;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.view.BaseAtView;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.at.bean.AtUserBean;
import app.at.viewmodel.AtViewModel;
import app.cache.store.BaseListViewModel;
import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

public final class AtListObserver<T> implements Observer {
    public final BaseAtView view;
    public final AtViewModel viewModel;

    public AtListObserver(BaseAtView baseAtView, AtViewModel atViewModel) {
        this.view = baseAtView;
        this.viewModel = atViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(29623);
        List t = (List) obj;
        AppMethodBeat.i(29626);
        // An empty list reaches Q as null and never triggers the page-size check.
        if (t.isEmpty()) {
            BaseQuickAdapter<AtUserBean, BaseQuickViewHolder> baseQuickAdapter = this.view.getMAdapter();
            if (baseQuickAdapter != null) {
                baseQuickAdapter.Q(null);
            }
        } else {
            BaseQuickAdapter<AtUserBean, BaseQuickViewHolder> baseQuickAdapter2 = this.view.getMAdapter();
            if (baseQuickAdapter2 != null) {
                baseQuickAdapter2.Q(t);
            }
            BaseListViewModel listViewModel = this.viewModel;
            AppMethodBeat.i(29655);
            // The size comes from listData in the view model, not from the list just received. For
            // example, 12 stored users give 12 < 20 and C is called, while 20 users do not.
            List value = (List) listViewModel.listData.getValue();
            // Fewer items than one page means there is nothing more to load
            boolean isLastPage = (value != null ? value.size() : 0) < 20;
            AppMethodBeat.o(29655);
            if (isLastPage) {
                BaseQuickAdapter<AtUserBean, BaseQuickViewHolder> baseQuickAdapter3 = this.view.getMAdapter();
                if (baseQuickAdapter3 != null) {
                    baseQuickAdapter3.C();
                }
            }
        }
        AppMethodBeat.o(29626);
        AppMethodBeat.o(29623);
    }
}
