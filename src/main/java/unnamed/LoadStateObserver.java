/*
 * Observes Integer values for a MakeupFragment, with the kind given at construction choosing
 * between two reactions. Kind 0 treats the value as a load state for the fragment's views: 0 shows
 * the loading animation, 1 shows the retry text and 2 shows the list. Kind 1 drives the fragment's
 * MakeupViewModel: 0 launches a template sync in the view model's scope, 1 and 2 set the count
 * state and push makeupList into the adapter, and 3 hands the list to the download view model. A
 * null value or any other value changes nothing, and any other kind throws a NullPointerException.
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.bratatro.ui.StickerDataManager;
import app.effect.download.DownloadViewModel;
import app.beauty.panel.observe.MakeupFragment;
import app.beauty.panel.observe.MakeupViewModel;
import app.beauty.panel.observe.SyncLocalTemplateInfo;
import app.util.AppUtilsKt;
import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;

public final class LoadStateObserver<T> implements Observer<T> {
    public final int kind;
    /**
     * Cast to MakeupFragment on each event; the fragment's static helpers supply its view model
     * and its adapter.
     */
    public final Object target;

    public LoadStateObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            AppMethodBeat.i(34864);
            Integer value = (Integer) t;
            AppMethodBeat.i(34867);
            // Value 0 starts SyncLocalTemplateInfo in the view model's viewModelScope, so that
            // work is bound to the view model's lifetime, and passes the fragment's current
            // clearType.
            if (value != null && value.intValue() == 0) {
                MakeupViewModel viewModelStatic = MakeupFragment.getViewModelStatic((MakeupFragment) this.target);
                int i3 = ((MakeupFragment) this.target).clearType;
                AppMethodBeat.i(34875);
                AppUtilsKt.launch(ViewModelKt.getViewModelScope(viewModelStatic), null, null, new SyncLocalTemplateInfo(viewModelStatic, i3, null), 3, null);
                AppMethodBeat.o(34875);
            } else if (value != null && value.intValue() == 1) {
                MakeupViewModel viewModelStatic2 = MakeupFragment.getViewModelStatic((MakeupFragment) this.target);
                AppMethodBeat.i(34880);
                // Reload when the cached list is stale (older than five minutes) or has at most one entry
                if (System.currentTimeMillis() - StickerDataManager.getInstance().lastSessionTime > 300000L || viewModelStatic2.makeupList.isEmpty() || viewModelStatic2.makeupList.size() <= 1) {
                    viewModelStatic2.refreshData();
                }
                // After any refresh, a non-empty list sets countLiveData to 2 and an empty list
                // leaves it as it was, unlike value 2, which writes 1 in that case. For example, a
                // list last loaded 400000 ms ago is past the 300000 ms limit and is refreshed even
                // if it has many entries.
                if (!viewModelStatic2.makeupList.isEmpty()) {
                    viewModelStatic2.countLiveData.setValue(2);
                }
                AppMethodBeat.o(34880);
                // The adapter gets makeupList read again from the view model after the possible
                // refresh, and only then is the layout listener added.
                MakeupFragment.getAdapterStatic((MakeupFragment) this.target).setItems(MakeupFragment.getViewModelStatic((MakeupFragment) this.target).makeupList);
                MakeupFragment.addLayoutListener((MakeupFragment) this.target);
            } else if (value != null && value.intValue() == 2) {
                MakeupViewModel viewModelStatic3 = MakeupFragment.getViewModelStatic((MakeupFragment) this.target);
                AppMethodBeat.i(34883);
                // Value 2 always writes countLiveData: 2 when the list has entries and 1 when it
                // is empty.
                if (!viewModelStatic3.makeupList.isEmpty()) {
                    viewModelStatic3.countLiveData.setValue(2);
                } else {
                    viewModelStatic3.countLiveData.setValue(1);
                }
                AppMethodBeat.o(34883);
                MakeupFragment.getAdapterStatic((MakeupFragment) this.target).setItems(MakeupFragment.getViewModelStatic((MakeupFragment) this.target).makeupList);
                // Stamping lastSessionTime here restarts the five-minute window that value 1
                // checks, so a value 1 that arrives within 300000 ms reloads only when the list
                // has at most one entry.
                StickerDataManager.getInstance().lastSessionTime = System.currentTimeMillis();
                MakeupFragment.addLayoutListener((MakeupFragment) this.target);
            } else if (value != null && value.intValue() == 3) {
                MakeupViewModel viewModelStatic4 = MakeupFragment.getViewModelStatic((MakeupFragment) this.target);
                int i4 = ((MakeupFragment) this.target).clearType;
                AppMethodBeat.i(34861);
                DownloadViewModel downloadViewModel = viewModelStatic4.makeupEvents;
                // Value 3 does nothing when makeupEvents is null; otherwise the list goes to it
                // together with the fragment's clearType.
                if (downloadViewModel != null) {
                    downloadViewModel.setAssets(viewModelStatic4.makeupList, i4);
                }
                AppMethodBeat.o(34861);
            }
            AppMethodBeat.o(34867);
            AppMethodBeat.o(34864);
            return;
        }
        AppMethodBeat.i(34808);
        Integer value = (Integer) t;
        AppMethodBeat.i(34810);
        // Each branch sets all three views, so after a handled value exactly one of the loading
        // animation, the retry text and the recycler view is visible (0 is View.VISIBLE, 8 is
        // View.GONE).
        if (value != null && value.intValue() == 0) {
            MakeupFragment makeupFragment3 = (MakeupFragment) this.target;
            AppMethodBeat.i(34930);
            AppMethodBeat.i(34858);
            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) makeupFragment3._$_findCachedViewById(R.id.loading_progress);
            lottieAnimationView3.setVisibility(0);
            ((LottieAnimationView) makeupFragment3._$_findCachedViewById(R.id.loading_progress)).i();
            TextView textView3 = (TextView) makeupFragment3._$_findCachedViewById(R.id.tv_load_retry);
            textView3.setVisibility(8);
            RecyclerView recyclerView3 = (RecyclerView) makeupFragment3._$_findCachedViewById(R.id.recyclerView);
            recyclerView3.setVisibility(8);
            AppMethodBeat.o(34858);
            AppMethodBeat.o(34930);
        } else if (value != null && value.intValue() == 1) {
            MakeupFragment makeupFragment = (MakeupFragment) this.target;
            AppMethodBeat.i(34932);
            AppMethodBeat.i(34863);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) makeupFragment._$_findCachedViewById(R.id.loading_progress);
            lottieAnimationView.setVisibility(8);
            ((LottieAnimationView) makeupFragment._$_findCachedViewById(R.id.loading_progress)).c();
            TextView textView = (TextView) makeupFragment._$_findCachedViewById(R.id.tv_load_retry);
            textView.setVisibility(0);
            RecyclerView recyclerView = (RecyclerView) makeupFragment._$_findCachedViewById(R.id.recyclerView);
            recyclerView.setVisibility(8);
            AppMethodBeat.o(34863);
            AppMethodBeat.o(34932);
        } else if (value != null && value.intValue() == 2) {
            MakeupFragment makeupFragment2 = (MakeupFragment) this.target;
            AppMethodBeat.i(34935);
            AppMethodBeat.i(34866);
            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) makeupFragment2._$_findCachedViewById(R.id.loading_progress);
            lottieAnimationView2.setVisibility(8);
            ((LottieAnimationView) makeupFragment2._$_findCachedViewById(R.id.loading_progress)).c();
            TextView textView2 = (TextView) makeupFragment2._$_findCachedViewById(R.id.tv_load_retry);
            textView2.setVisibility(8);
            RecyclerView recyclerView2 = (RecyclerView) makeupFragment2._$_findCachedViewById(R.id.recyclerView);
            recyclerView2.setVisibility(0);
            AppMethodBeat.o(34866);
            AppMethodBeat.o(34935);
        }
        AppMethodBeat.o(34810);
        AppMethodBeat.o(34808);
    }
}
