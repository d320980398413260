/*
 * Feeds each list of shots from a ValnoLioViewModel into the list fragment's adapter. An empty
 * list clears the adapter. Otherwise, while the fragment is visible and its flag is still set, the
 * observer picks the shot to preselect, stores its index in the view model's pageCounter and posts
 * it on the "update_follow_shot" event. The new items are then appended or used to replace the
 * list, depending on loadType. ValnoLioSelectionObserver clears the flag when a selection event
 * arrives, and ValnoLioStateObserver later passes pageCounter to the recycler view.
 */
package app.upload.valnolio;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioListFragment;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import valnolio.viewmodel.ValnoLioViewModel;
import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

import common.core.event.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class ValnoLioListLoadObserver implements Observer<List<? extends ValnoLio>> {
    public final VideoValnoLioListFragment owner;
    public final ValnoLioViewModel viewModel;

    public ValnoLioListLoadObserver(VideoValnoLioListFragment videoValnoLioListFragment, ValnoLioViewModel valnoLioViewModel) {
        this.owner = videoValnoLioListFragment;
        this.viewModel = valnoLioViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(List<? extends ValnoLio> list) {
        VideoValnoLioListFragment videoValnoLioListFragment = this.owner;
        ValnoLioViewModel valnoLioViewModel = this.viewModel;
        List<? extends ValnoLio> list2 = list;
        VideoValnoLioListFragment.Companion companion = VideoValnoLioListFragment.Companion;
        AppMethodBeat.i(46723);
        Intrinsics.checkNotNullParameter(videoValnoLioListFragment, "this$0");
        Intrinsics.checkNotNullParameter(valnoLioViewModel, "$this_run");
        // An empty delivery clears the adapter through setData(null), and the preselect and paging
        // steps below are skipped.
        if (list2.isEmpty()) {
            BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> adapter = videoValnoLioListFragment.adapter;
            if (adapter != null) {
                adapter.setData(null);
            }
        } else {
            // Preselection runs only while both conditions hold. Once the flag is false, later
            // pages skip it.
            if (videoValnoLioListFragment.getUserVisibleHint() && videoValnoLioListFragment.flag) {
                ValnoLio orNull = null;
                ValnoLioViewModel viewModel = videoValnoLioListFragment.viewModel;
                if (viewModel != null) {
                    AppMethodBeat.i(46743);
                    // The candidate starts as the result of t.s.f.t on the view model's full list
                    // and index 0, so it comes from the accumulated list and not only from the
                    // page just delivered.
                    List<ValnoLio> value = viewModel.listLiveData.getValue();
                    orNull = value == null ? null : t.s.f.t(value, 0);
                    List<ValnoLio> value2 = viewModel.listLiveData.getValue();
                    if (value2 != null) {
                        if ((value2.isEmpty() ? null : value2) != null) {
                            int lastIndex = value2.size() - 1;
                            if (lastIndex >= 0) {
                                int i = 0;
                                // Every item is checked against the stored "last_id", which
                                // defaults to 0. If several items match, the last one wins,
                                // because the later match overwrites both pageCounter and the
                                // candidate.
                                while (true) {
                                    int i2 = i + 1;
                                    ValnoLio valnoLio = (ValnoLio) value2.get(i);
                                    // Preselect the shot that was chosen last time.
                                    if (valnoLio.getId() == ValnoLioStore.INSTANCE.getStore().getInt("last_id", 0)) {
                                        // For example, if the stored id belongs to the item at
                                        // index 4, pageCounter becomes 4. ValnoLioStateObserver
                                        // then passes that value to the recycler view after a
                                        // refresh.
                                        viewModel.pageCounter = i;
                                        orNull = valnoLio;
                                    }
                                    if (i == lastIndex) {
                                        break;
                                    }
                                    i = i2;
                                }
                            }
                        }
                    }
                    if (orNull != null) {
                        orNull.selected = true;
                    }
                    AppMethodBeat.o(46743);
                }
                // This posts even when the candidate is null, and it also runs when the fragment's
                // viewModel field is null, in which case null is posted.
                EventBus.getInstance().with("update_follow_shot").postValue(orNull);
            }
            // A loadType of 0 appends the delivered page to the items already shown. Any other
            // value replaces them.
            if (videoValnoLioListFragment.loadType == 0) {
                BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> adapter2 = videoValnoLioListFragment.adapter;
                if (adapter2 != null) {
                    adapter2.addData(list2);
                }
            } else {
                BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> adapter2 = videoValnoLioListFragment.adapter;
                if (adapter2 != null) {
                    adapter2.setData(list2);
                }
            }
            AppMethodBeat.i(46761);
            List<ValnoLio> value3 = valnoLioViewModel.listLiveData.getValue();
            // The size is taken from the view model's full list, not from the page just delivered,
            // and a null list counts as 0. For example, with 7 items in total, 7 < 10 holds, so
            // loading more is marked as ended.
            boolean noMore = (value3 == null ? 0 : value3.size()) < 10;
            AppMethodBeat.o(46761);
            if (noMore) {
                BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> adapter3 = videoValnoLioListFragment.adapter;
                if (adapter3 != null) {
                    adapter3.loadMoreEnd();
                }
            }
        }
        AppMethodBeat.o(46723);
    }
}
