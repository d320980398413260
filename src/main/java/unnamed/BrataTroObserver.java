/*
 * Turns Integer values from LiveData into view and data work on a BrataTroFragment. It reaches the
 * fragment's view model, adapter and helpers through the fragment's access$ methods. In mode 0,
 * each handled state leaves exactly one of three views visible: the loading animation, the retry
 * text or the list. In mode 1, state 0 starts a coroutine that syncs local template info using the
 * music view model's default asset. States 1 and 2 rebuild the view model's lookup maps from
 * localTemplates, refresh the child list and submit the templates to the adapter, and state 3
 * hands the templates to the music view model.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import com.alnevia.video.upload.effects.facesticker.BrataTroFragment;

import app.util.AppUtilsKt;
import app.effect.asset.TemplateItem;
import app.bratatro.ui.StickerDataManager;
import app.effect.download.BrataTroViewModel;
import app.core.video.upload.effects.facesticker.viewmodel.MusicViewModel;
import app.effect.download.SyncLocalTemplateInfoCoroutine;

import java.util.Objects;

/**
 * Observes Integer states for BrataTroFragment. Mode 0 maps a load state to view visibility,
 * and mode 1 drives template loading. Null or unmatched values have no effect. Unknown modes throw
 * a NullPointerException.
 */
public final class BrataTroObserver<T> implements Observer {
    // Selects which of the merged observers this instance runs.
    public final int mode;
    /**
     * Must be the BrataTroFragment in both modes; every branch casts it without a check.
     */
    public final Object target;

    public BrataTroObserver(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i == 0) {
            AppMethodBeat.i(35739);
            Integer num = (Integer) obj;
            AppMethodBeat.i(35743);
            // State 0 shows the loading animation and hides the retry text and list. Visibility 0
            // is View.VISIBLE and 8 is View.GONE.
            if (num != null && num.intValue() == 0) {
                BrataTroFragment brataTroFragment = (BrataTroFragment) this.target;
                int index = BrataTroFragment.unusedIndex;
                AppMethodBeat.i(36389);
                // A null target fails here, before any view lookup.
                Objects.requireNonNull(brataTroFragment);
                AppMethodBeat.i(36352);
                ImageView imageView = (LottieAnimationView) brataTroFragment.getViewById(R.id.loading_progress);
                k1.w.c.k.d(imageView, "loading_progress");
                imageView.setVisibility(0);
                ((LottieAnimationView) brataTroFragment.getViewById(R.id.loading_progress)).i();
                TextView textView = (TextView) brataTroFragment.getViewById(R.id.tv_load_retry);
                k1.w.c.k.d(textView, "tv_load_retry");
                textView.setVisibility(8);
                RecyclerView recyclerView = (RecyclerView) brataTroFragment.getViewById(R.id.recyclerView);
                k1.w.c.k.d(recyclerView, "recyclerView");
                recyclerView.setVisibility(8);
                AppMethodBeat.o(36352);
                AppMethodBeat.o(36389);
            } else if (num != null && num.intValue() == 1) {
                BrataTroFragment brataTroFragment2 = (BrataTroFragment) this.target;
                int index = BrataTroFragment.unusedIndex;
                AppMethodBeat.i(36391);
                Objects.requireNonNull(brataTroFragment2);
                AppMethodBeat.i(36355);
                ImageView imageView2 = (LottieAnimationView) brataTroFragment2.getViewById(R.id.loading_progress);
                k1.w.c.k.d(imageView2, "loading_progress");
                imageView2.setVisibility(8);
                ((LottieAnimationView) brataTroFragment2.getViewById(R.id.loading_progress)).c();
                TextView textView2 = (TextView) brataTroFragment2.getViewById(R.id.tv_load_retry);
                k1.w.c.k.d(textView2, "tv_load_retry");
                textView2.setVisibility(0);
                RecyclerView recyclerView2 = (RecyclerView) brataTroFragment2.getViewById(R.id.recyclerView);
                k1.w.c.k.d(recyclerView2, "recyclerView");
                recyclerView2.setVisibility(8);
                AppMethodBeat.o(36355);
                AppMethodBeat.o(36391);
            } else if (num != null && num.intValue() == 2) {
                BrataTroFragment brataTroFragment3 = (BrataTroFragment) this.target;
                int index = BrataTroFragment.unusedIndex;
                AppMethodBeat.i(36397);
                Objects.requireNonNull(brataTroFragment3);
                AppMethodBeat.i(36359);
                ImageView imageView3 = (LottieAnimationView) brataTroFragment3.getViewById(R.id.loading_progress);
                k1.w.c.k.d(imageView3, "loading_progress");
                imageView3.setVisibility(8);
                ((LottieAnimationView) brataTroFragment3.getViewById(R.id.loading_progress)).c();
                TextView textView3 = (TextView) brataTroFragment3.getViewById(R.id.tv_load_retry);
                k1.w.c.k.d(textView3, "tv_load_retry");
                textView3.setVisibility(8);
                RecyclerView recyclerView3 = (RecyclerView) brataTroFragment3.getViewById(R.id.recyclerView);
                k1.w.c.k.d(recyclerView3, "recyclerView");
                recyclerView3.setVisibility(0);
                AppMethodBeat.o(36359);
                AppMethodBeat.o(36397);
            }
            AppMethodBeat.o(35743);
            AppMethodBeat.o(35739);
        } else if (i == 1) {
            AppMethodBeat.i(35869);
            Integer num2 = (Integer) obj;
            AppMethodBeat.i(35874);
            // The nested negated tests dispatch from the inside out. State 3 is handled in the
            // innermost if, state 2 in the else of the third test, state 1 in the else of the
            // second test, and state 0 in the outermost else. Null fails every test and falls
            // through with no action.
            if (num2 == null || num2.intValue() != 0) {
                if (num2 == null || num2.intValue() != 1) {
                    if (num2 == null || num2.intValue() != 2) {
                        if (num2 != null && num2.intValue() == 3) {
                            // State 3 passes the view model's current localTemplates and the
                            // fragment's tabType to the music view model.
                            BrataTroFragment brataTroFragment = (BrataTroFragment) this.target;
                            int index = BrataTroFragment.unusedIndex;
                            AppMethodBeat.i(36403);
                            MusicViewModel musicViewModel = brataTroFragment.getMusicViewModel();
                            AppMethodBeat.o(36403);
                            musicViewModel.setAssets(BrataTroFragment.access$getBrataTroViewModel$p((BrataTroFragment) this.target).localTemplates, ((BrataTroFragment) this.target).tabType);
                        }
                    } else {
                        // State 2 rebuilds the lookup maps from the templates already held,
                        // without requesting a sync.
                        BrataTroViewModel brataTroViewModel = BrataTroFragment.access$getBrataTroViewModel$p((BrataTroFragment) this.target);
                        Objects.requireNonNull(brataTroViewModel);
                        AppMethodBeat.i(35889);
                        // A non-empty list sets emptyState to 2, then clears and refills both
                        // maps. An empty list sets emptyState to 1 and leaves the maps as they
                        // were.
                        if (!brataTroViewModel.localTemplates.isEmpty()) {
                            brataTroViewModel.emptyState.setValue(2);
                            brataTroViewModel.templatesById.clear();
                            brataTroViewModel.parentTemplates.clear();
                            // templatesById is keyed by templateId. Only items with parentId 0
                            // enter parentTemplates, keyed by id parsed as an int, so an id that
                            // is not a decimal int throws NumberFormatException. Where two items
                            // share a key, the later item replaces the earlier one.
                            for (TemplateItem templateItem : brataTroViewModel.localTemplates) {
                                brataTroViewModel.templatesById.put(templateItem.templateId, templateItem);
                                if (templateItem.parentId == 0) {
                                    brataTroViewModel.parentTemplates.put(Integer.parseInt(templateItem.id), templateItem);
                                }
                            }
                        } else {
                            brataTroViewModel.emptyState.setValue(1);
                        }
                        AppMethodBeat.o(35889);
                        BrataTroViewModel brataTroViewModel2 = BrataTroFragment.access$getBrataTroViewModel$p((BrataTroFragment) this.target);
                        BrataTroFragment brataTroFragment = (BrataTroFragment) this.target;
                        // The parent id comes from the fragment's parentEffectId and
                        // selectedEffectId. It is passed to refreshChildren before the adapter
                        // receives the list.
                        String parentTemplateId = brataTroViewModel2.takeParentTemplateId(brataTroFragment.parentEffectId, brataTroFragment.selectedEffectId);
                        BrataTroFragment.access$refreshChildren((BrataTroFragment) this.target, parentTemplateId);
                        BrataTroFragment.access$getAdapter$p((BrataTroFragment) this.target).submitList(BrataTroFragment.access$getBrataTroViewModel$p((BrataTroFragment) this.target).localTemplates);
                        // Only state 2 stamps lastSyncTime on the shared StickerDataManager
                        // singleton. State 1 reads that time to decide whether to sync again.
                        StickerDataManager.getInstance().lastSyncTime = System.currentTimeMillis();
                        BrataTroFragment.access$addLayoutListener((BrataTroFragment) this.target);
                    }
                } else {
                    // State 1 may start a remote sync and then rebuilds the maps from whatever is
                    // already held locally.
                    BrataTroViewModel brataTroViewModel3 = BrataTroFragment.access$getBrataTroViewModel$p((BrataTroFragment) this.target);
                    Objects.requireNonNull(brataTroViewModel3);
                    AppMethodBeat.i(35881);
                    // A sync runs when more than 300000 ms (five minutes) have passed since
                    // lastSyncTime, when localTemplates is empty, or when a sync has already
                    // happened but at most one template is held. Example: with lastSyncTime 200000
                    // ms ago, five templates and hasSynced true, no sync runs; at 300001 ms it
                    // does.
                    if (System.currentTimeMillis() - StickerDataManager.getInstance().lastSyncTime > 300000L || brataTroViewModel3.localTemplates.isEmpty() || (brataTroViewModel3.hasSynced && brataTroViewModel3.localTemplates.size() <= 1)) {
                        brataTroViewModel3.syncRemoteList();
                    }
                    // Unlike state 2, an empty list here leaves emptyState untouched. The maps are
                    // rebuilt straight away from the current list, whether or not a sync was just
                    // requested.
                    if (!brataTroViewModel3.localTemplates.isEmpty()) {
                        brataTroViewModel3.emptyState.setValue(2);
                        brataTroViewModel3.templatesById.clear();
                        brataTroViewModel3.parentTemplates.clear();
                        for (TemplateItem templateItem2 : brataTroViewModel3.localTemplates) {
                            brataTroViewModel3.templatesById.put(templateItem2.templateId, templateItem2);
                            if (templateItem2.parentId == 0) {
                                brataTroViewModel3.parentTemplates.put(Integer.parseInt(templateItem2.id), templateItem2);
                            }
                        }
                    }
                    AppMethodBeat.o(35881);
                    BrataTroViewModel brataTroViewModel4 = BrataTroFragment.access$getBrataTroViewModel$p((BrataTroFragment) this.target);
                    BrataTroFragment brataTroFragment4 = (BrataTroFragment) this.target;
                    // These steps follow the same order as state 2: resolve the parent id, refresh
                    // the children, submit the list, then add the layout listener. State 1 does
                    // not update lastSyncTime.
                    String parentTemplateId2 = brataTroViewModel4.takeParentTemplateId(brataTroFragment4.parentEffectId, brataTroFragment4.selectedEffectId);
                    BrataTroFragment.access$refreshChildren((BrataTroFragment) this.target, parentTemplateId2);
                    BrataTroFragment.access$getAdapter$p((BrataTroFragment) this.target).submitList(BrataTroFragment.access$getBrataTroViewModel$p((BrataTroFragment) this.target).localTemplates);
                    BrataTroFragment.access$addLayoutListener((BrataTroFragment) this.target);
                }
            } else {
                // State 0 starts the local template sync and does no view work itself.
                BrataTroViewModel brataTroViewModel5 = BrataTroFragment.access$getBrataTroViewModel$p((BrataTroFragment) this.target);
                BrataTroFragment brataTroFragment5 = (BrataTroFragment) this.target;
                AppMethodBeat.i(36403);
                MusicViewModel musicViewModel2 = brataTroFragment5.getMusicViewModel();
                AppMethodBeat.o(36403);
                // The default asset is looked up for the fragment's tabType and passed to the
                // coroutine.
                TemplateItem defaultAsset = musicViewModel2.getDefaultAsset(((BrataTroFragment) this.target).tabType);
                Objects.requireNonNull(brataTroViewModel5);
                AppMethodBeat.i(35876);
                // The coroutine is launched in the view model's viewModelScope, so it is cancelled
                // when that view model is cleared.
                AppUtilsKt.launchCoroutineDefault(ViewModelKt.getViewModelScope(brataTroViewModel5), null, null, new SyncLocalTemplateInfoCoroutine(brataTroViewModel5, defaultAsset, null), 3, null);
                AppMethodBeat.o(35876);
            }
            AppMethodBeat.o(35874);
            AppMethodBeat.o(35869);
        } else {
            throw null;
        }
    }
}
