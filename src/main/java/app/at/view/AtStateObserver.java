/*
 * Turns each LoadState into view changes. Every state first stops the loading animation, hides it
 * and calls the adapter's B. The remaining steps depend on whether this was the first load. A
 * first load ends in the empty view, a hidden panel or a freshly reset, visible list, and reports
 * 0 or 1 through onStateChanged. Later loads only call D on error or C on completion.
 */
package app.at.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.view.BaseAtView;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.at.bean.AtUserBean;
import app.at.viewmodel.AtViewModel;
import app.cache.store.BaseListViewModel;
import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.Collection;

public final class AtStateObserver<T> implements Observer {
    public final BaseAtView view;
    public final AtViewModel viewModel;

    public AtStateObserver(BaseAtView baseAtView, AtViewModel atViewModel) {
        this.view = baseAtView;
        this.viewModel = atViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(29629);
        BaseListViewModel.LoadState loadState = (BaseListViewModel.LoadState) obj;
        AppMethodBeat.i(29635);
        BaseAtView baseAtView = this.view;
        LottieAnimationView loadingView = baseAtView.loadingView;
        if (loadingView != null) {
            loadingView.c();
        }
        ImageView loadingImage = baseAtView.loadingView;
        if (loadingImage != null) {
            // 8 is View.GONE, so the loading view takes no space once any state arrives.
            loadingImage.setVisibility(8);
        }
        BaseQuickAdapter<AtUserBean, BaseQuickViewHolder> baseQuickAdapter = this.view.getMAdapter();
        if (baseQuickAdapter != null) {
            baseQuickAdapter.B();
        }
        if (loadState.isFirst) {
            // A failed first load shows the empty view and reports 0 without looking at listData.
            if (loadState.isError) {
                this.view.showEmptyView();
                this.view.onStateChanged(0);
            } else {
                Collection value = this.viewModel.listData.getValue();
                // A successful first load with null or empty listData hides the whole view through
                // hide(true) instead of showing an empty list.
                if (value == null || value.isEmpty()) {
                    this.view.hide(true);
                    this.view.onStateChanged(0);
                } else {
                    this.view.clearContent();
                    ViewGroup viewGroup = this.view.atRecyclerView;
                    if (viewGroup != null) {
                        // 0 is View.VISIBLE. clearContent runs first, then the list is shown and
                        // F0(0) is called on the RecyclerView before 1 is reported.
                        viewGroup.setVisibility(0);
                    }
                    RecyclerView mAtRV = this.view.getMAtRV();
                    if (mAtRV != null) {
                        mAtRV.F0(0);
                    }
                    this.view.onStateChanged(1);
                }
            }
        } else if (loadState.isError) {
            baseQuickAdapter = this.view.getMAdapter();
            if (baseQuickAdapter != null) {
                baseQuickAdapter.D();
            }
        } else if (loadState.isComplete) {
            baseQuickAdapter = this.view.getMAdapter();
            if (baseQuickAdapter != null) {
                baseQuickAdapter.C();
            }
        }
        AppMethodBeat.o(29635);
        AppMethodBeat.o(29629);
    }
}
