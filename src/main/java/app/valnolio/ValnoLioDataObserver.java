/*
 * Feeds each list emitted by the follow-shot list view model into the fragment's adapter. An empty
 * list clears the adapter. For a non-empty list, if the fragment is visible and flagged dataDirty,
 * the observer first marks the last used shot as selected and posts it on the "update_follow_shot"
 * event bus channel. It then appends or replaces the adapter data according to valnoLioType and
 * ends paging when the model holds fewer than 10 items. The pageIndex set here is later read by
 * ValnoLioStateObserver to scroll the list.
 */
package app.valnolio;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioListFragment;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.cache.store.BaseListViewModel;
import app.valnolio.viewmodel.ValnoLioViewModel;
import kotlin.Lazy;

import java.util.List;
import java.util.Objects;

public final class ValnoLioDataObserver<T> implements Observer {
    public final ValnoLioViewModel viewModel;
    public final VideoValnoLioListFragment fragment;

    public ValnoLioDataObserver(ValnoLioViewModel valnoLioViewModel, VideoValnoLioListFragment videoValnoLioListFragment) {
        this.viewModel = valnoLioViewModel;
        this.fragment = videoValnoLioListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        ValnoLio valnoLio;
        AppMethodBeat.i(37872);
        List list = (List) obj;
        AppMethodBeat.i(37877);
        // An empty emission resets the adapter with null data and skips both selection and paging.
        if (list.isEmpty()) {
            com.alnevia.view.adapter.BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> baseQuickAdapter = this.fragment.adapter;
            if (baseQuickAdapter != null) {
                baseQuickAdapter.setNewData(null);
            }
        } else {
            // Selection runs only for a visible fragment whose dataDirty flag is set; the flag is
            // read here but not cleared.
            if (this.fragment.getUserVisibleHint()) {
                VideoValnoLioListFragment videoValnoLioListFragment = this.fragment;
                if (videoValnoLioListFragment.dataDirty) {
                    ValnoLioViewModel valnoLioViewModel = videoValnoLioListFragment.viewModel;
                    if (valnoLioViewModel != null) {
                        AppMethodBeat.i(37828);
                        List<ValnoLio> list2 = valnoLioViewModel.getListData().getValue();
                        // The first item is the fallback selection; when the list has no value,
                        // the fallback stays null.
                        ValnoLio valnoLio2 = list2 != null ? kotlin.collections.CollectionsKt.getOrNull(list2, 0) : null;
                        List<ValnoLio> list3 = valnoLioViewModel.getListData().getValue();
                        if (list3 == null) {
                            valnoLio = valnoLio2;
                        } else {
                            int size = list3.size();
                            ValnoLio valnoLio3 = valnoLio2;
                            // select the shot that was used last time, defaulting to the first one
                            for (int index = 0; index < size; index++) {
                                ValnoLio valnoLio4 = list3.get(index);
                                int id = valnoLio4.getId();
                                AppMethodBeat.i(37750);
                                int lastId = app.upload.valnolio.ValnoLioStore.INSTANCE.getPreferences().getInt("last_id", 0);
                                AppMethodBeat.o(37750);
                                // last_id defaults to 0 when nothing is saved. Example: ids [4, 9,
                                // 12] with last_id 9 give pageIndex 1 and select the shot with id
                                // 9. With no match, the first shot is selected and pageIndex keeps
                                // its old value. If several shots share the id, the last match
                                // wins.
                                if (id == lastId) {
                                    valnoLioViewModel.pageIndex = index;
                                    valnoLio3 = valnoLio4;
                                }
                            }
                            valnoLio = valnoLio3;
                        }
                        if (valnoLio != null) {
                            valnoLio.selected = true;
                        }
                        AppMethodBeat.o(37828);
                    } else {
                        // Without a view model nothing is selected, and null is posted.
                        valnoLio = null;
                    }
                    // The value is posted even when the chosen shot is null.
                    common.core.event.EventBus.get().with("update_follow_shot").postValue(valnoLio);
                }
            }
            VideoValnoLioListFragment videoValnoLioListFragment2 = this.fragment;
            // Type 0 appends the emission to the adapter's current data; every other type replaces
            // it.
            if (videoValnoLioListFragment2.valnoLioType == 0) {
                com.alnevia.view.adapter.BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> baseQuickAdapter2 = videoValnoLioListFragment2.adapter;
                if (baseQuickAdapter2 != null) {
                    baseQuickAdapter2.addData(list);
                }
            } else {
                com.alnevia.view.adapter.BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> baseQuickAdapter3 = videoValnoLioListFragment2.adapter;
                if (baseQuickAdapter3 != null) {
                    baseQuickAdapter3.setNewData(list);
                }
            }
            BaseListViewModel listViewModel = this.viewModel;
            Objects.requireNonNull(listViewModel);
            AppMethodBeat.i(37842);
            // The count comes from the view model's whole list value, not from this emission, and
            // a null value counts as 0. Example: 7 items end load-more, while 10 or more leave it
            // open.
            List value = (List) listViewModel.getListData().getValue();
            // fewer than 10 items: nothing more to load
            boolean noMore = (value != null ? value.size() : 0) < 10;
            AppMethodBeat.o(37842);
            if (noMore) {
                com.alnevia.view.adapter.BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> baseQuickAdapter4 = this.fragment.adapter;
                if (baseQuickAdapter4 != null) {
                    baseQuickAdapter4.loadMoreEnd();
                }
            }
        }
        AppMethodBeat.o(37877);
        AppMethodBeat.o(37872);
    }
}
