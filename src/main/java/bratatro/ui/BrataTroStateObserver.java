/*
 * Observer of a sticker tab's load state that drives the fragment's view model. State 0 syncs the
 * locally stored template for the tab. States 1 and 2 rebuild the view model's lookup maps from
 * its template list and push that list into the sticker adapter. State 3 stores the list back as
 * assets for the tab. State 1 may also start a remote reload, and state 2 sets panelState to 1
 * when the list is empty and stamps the shared load time that state 1 compares against.
 */
package bratatro.ui;

import android.util.SparseArray;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment;

import app.util.CoroutineUtils;
import app.effects.assetload.TemplateInfo;
import app.effect.download.viewmodel.BrataTroViewModel;
import app.effect.download.viewmodel.SyncLocalTemplateInfoCoroutine;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BrataTroStateObserver implements Observer {
    public final BrataTroFragment fragment;

    public BrataTroStateObserver(BrataTroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BrataTroFragment fragment = this.fragment;
        Integer num = (Integer) obj;
        int i = BrataTroFragment.UNSET_TYPE;
        AppMethodBeat.i(44883);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (num != null && num.intValue() == 0) {
            BrataTroViewModel brataTroViewModel = fragment.getBrataTroViewModel();
            // The template is looked up in the effect view model by the fragment's tabType before
            // the sync.
            TemplateInfo findTemplate = fragment.getEffectViewModel().getAssetByType(fragment.tabType);
            Objects.requireNonNull(brataTroViewModel);
            AppMethodBeat.i(45024);
            brataTroViewModel.syncLocalTemplateInfo(findTemplate);
            AppMethodBeat.o(45024);
        } else if (num != null && num.intValue() == 1) {
            BrataTroViewModel brataTroViewModel2 = fragment.getBrataTroViewModel();
            Objects.requireNonNull(brataTroViewModel2);
            AppMethodBeat.i(45031);
            // Reload from remote when the cached list is older than five minutes or looks incomplete
            if (System.currentTimeMillis() - StickerStore.Companion.getInstance().loadStartTime > 300000L || brataTroViewModel2.templateList.isEmpty() || (brataTroViewModel2.hasExternalTemplate && brataTroViewModel2.templateList.size() <= 1)) {
                brataTroViewModel2.syncRemoteList();
            }
            // The maps are rebuilt from the list as it stands after syncRemoteList returns.
            if (!brataTroViewModel2.templateList.isEmpty()) {
                brataTroViewModel2.panelState.setValue(2);
                // Both maps are cleared first, so entries no longer in the list do not linger;
                // with duplicate ids, the last entry wins.
                brataTroViewModel2.templateMap.clear();
                brataTroViewModel2.templateById.clear();
                for (TemplateInfo templateInfo : brataTroViewModel2.templateList) {
                    Map<String, TemplateInfo> map = brataTroViewModel2.templateMap;
                    String templateId = templateInfo.templateId;
                    Intrinsics.checkNotNullExpressionValue(templateId, "it.mTemplateId");
                    map.put(templateId, templateInfo);
                    // Only entries at level 0 go into templateById, keyed by their id parsed as an
                    // int; a non-numeric id there makes Integer.parseInt throw.
                    if (templateInfo.level == 0) {
                        SparseArray<TemplateInfo> sparseArray = brataTroViewModel2.templateById;
                        String id = templateInfo.templateId;
                        Intrinsics.checkNotNullExpressionValue(id, "it.mId");
                        sparseArray.put(Integer.parseInt(id), templateInfo);
                    }
                }
            }
            AppMethodBeat.o(45031);
            // Runs after the maps are rebuilt; the adapter then gets the same list, and the layout
            // listener is set up last.
            fragment.setSelectedParent(fragment.getBrataTroViewModel().findParentTemplateId(fragment.selectedItemId, fragment.selectedParentId));
            fragment.getStickerAdapter().setItems(fragment.getBrataTroViewModel().templateList);
            fragment.setupLayoutListener();
        } else if (num != null && num.intValue() == 2) {
            BrataTroViewModel brataTroViewModel3 = fragment.getBrataTroViewModel();
            Objects.requireNonNull(brataTroViewModel3);
            AppMethodBeat.i(45042);
            // Same rebuild as state 1 but without the remote check; an empty list instead sets
            // panelState to 1.
            if (!brataTroViewModel3.templateList.isEmpty()) {
                brataTroViewModel3.panelState.setValue(2);
                brataTroViewModel3.templateMap.clear();
                brataTroViewModel3.templateById.clear();
                for (TemplateInfo templateInfo2 : brataTroViewModel3.templateList) {
                    Map<String, TemplateInfo> map2 = brataTroViewModel3.templateMap;
                    String templateId2 = templateInfo2.templateId;
                    Intrinsics.checkNotNullExpressionValue(templateId2, "it.mTemplateId");
                    map2.put(templateId2, templateInfo2);
                    if (templateInfo2.level == 0) {
                        SparseArray<TemplateInfo> sparseArray2 = brataTroViewModel3.templateById;
                        String id2 = templateInfo2.templateId;
                        Intrinsics.checkNotNullExpressionValue(id2, "it.mId");
                        sparseArray2.put(Integer.parseInt(id2), templateInfo2);
                    }
                }
            } else {
                brataTroViewModel3.panelState.setValue(1);
            }
            AppMethodBeat.o(45042);
            fragment.setSelectedParent(fragment.getBrataTroViewModel().findParentTemplateId(fragment.selectedItemId, fragment.selectedParentId));
            fragment.getStickerAdapter().setItems(fragment.getBrataTroViewModel().templateList);
            // Only state 2 stamps the shared load time. State 1 compares against it, so a reload
            // starts once more than 300000 ms have passed since the last state 2.
            StickerStore.Companion.getInstance().loadStartTime = System.currentTimeMillis();
            fragment.setupLayoutListener();
        } else if (num != null && num.intValue() == 3) {
            // State 3 writes the view model's list to the effect view model under this tab type
            // and does not touch the views.
            fragment.getEffectViewModel().storeAssets(fragment.getBrataTroViewModel().templateList, fragment.tabType);
        }
        AppMethodBeat.o(44883);
    }
}
