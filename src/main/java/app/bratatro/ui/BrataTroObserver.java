/*
 * Turns BrataTroUpdate values from an observed stream into changes in the fragment's template
 * list. onChanged filters on effect type, then branches on the action code. Action 1 redraws the
 * matching row. Action 3 shows an error toast, syncs the view-model map entry's status with the
 * adapter row, redraws the row, reports a failure and refreshes the row's children. Action 4
 * applies a template selection, finding the template by position or, when the position is -1, by
 * key in the StickerDataManager template list. Each position lookup is range-checked against the
 * adapter's data size, so a stale position or unknown key changes nothing.
 */
package app.bratatro.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment;

import app.collage.edit.EffectReporter;
import app.effect.asset.TemplateItem;
import app.bratatro.ui.model.BrataTroUpdate;
import app.util.AppUtilsKt;

import java.util.Iterator;

/**
 * Handles BrataTroUpdate events for the fragment. Only effect types 10 and 2 are handled; all
 * others are ignored.
 */
public final class BrataTroObserver<T> implements Observer {
    /**
     * The fragment whose adapter and view model every branch reads and updates through
     * BrataTroFragment's static accessors.
     */
    public final BrataTroFragment fragment;

    public BrataTroObserver(BrataTroFragment brataTroFragment) {
        this.fragment = brataTroFragment;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(35932);
        // The cast assumes only BrataTroUpdate values are observed; any other object throws
        // ClassCastException here.
        BrataTroUpdate brataTroUpdate = (BrataTroUpdate) obj;
        AppMethodBeat.i(35936);
        int effectType = brataTroUpdate.effectType;
        if (effectType == 10 || effectType == 2) {
            int action = brataTroUpdate.action;
            // The nested checks act as a switch on action: 1 reaches the last else, 3 the middle
            // else, 4 the innermost block, and any other value falls through to the closing trace
            // calls.
            if (action != 1) {
                if (action != 3) {
                    if (action == 4) {
                        if (brataTroUpdate.position == -1) {
                            // No position known: look the template up by its key
                            Iterator<TemplateItem> it = StickerDataManager.Companion.getInstance().templates.iterator();
                            TemplateItem next;
                            // Stops at the first template whose templateId equals the update key;
                            // TextUtils.equals also treats two nulls as equal. If nothing matches,
                            // the method returns here and must close both trace sections itself.
                            do {
                                if (!it.hasNext()) {
                                    AppMethodBeat.o(35936);
                                    AppMethodBeat.o(35932);
                                    return;
                                }
                                next = it.next();
                            } while (!TextUtils.equals(brataTroUpdate.key, next.templateId));
                            BrataTroFragment.applyTemplateSelection(this.fragment, brataTroUpdate.key, next);
                        } else {
                            // findTemplatePosition gets both the hinted position and the key; its
                            // result is range-checked before data.get, so a negative or too-large
                            // index is ignored.
                            int position = BrataTroFragment.adapterOf(this.fragment).findTemplatePosition(brataTroUpdate.position, brataTroUpdate.key);
                            if (position >= 0 && position < BrataTroFragment.adapterOf(this.fragment).getDataSize()) {
                                TemplateItem item = BrataTroFragment.adapterOf(this.fragment).data.get(position);
                                BrataTroFragment.applyTemplateSelection(this.fragment, brataTroUpdate.key, item);
                            }
                        }
                    }
                } else {
                    AppUtilsKt.showShortToastRes(R.string.video_effect_template_error);
                    int findTemplatePosition = BrataTroFragment.adapterOf(this.fragment).findTemplatePosition(brataTroUpdate.position, brataTroUpdate.key);
                    if (findTemplatePosition >= 0 && findTemplatePosition < BrataTroFragment.adapterOf(this.fragment).getDataSize()) {
                        TemplateItem item = BrataTroFragment.adapterOf(this.fragment).data.get(findTemplatePosition);
                        // The view-model map is keyed by template key; when it holds an entry,
                        // that entry's status is set from the adapter row, and a missing key just
                        // skips the copy.
                        TemplateItem templateItem = BrataTroFragment.brataTroViewModelOf(this.fragment).templateMap.get(brataTroUpdate.key);
                        if (templateItem != null) {
                            templateItem.status = item.status;
                        }
                        // Redraws only this one row instead of the whole list.
                        BrataTroFragment.adapterOf(this.fragment).notifyItemChanged(findTemplatePosition);
                        EffectReporter.INSTANCE.reportEffectState("", item, "fail");
                        BrataTroFragment.refreshChildrenOf(this.fragment, item.templateId);
                    }
                }
            } else {
                int position = BrataTroFragment.adapterOf(this.fragment).findTemplatePosition(brataTroUpdate.position, brataTroUpdate.key);
                if (position >= 0 && position < BrataTroFragment.adapterOf(this.fragment).getDataSize()) {
                    BrataTroFragment.adapterOf(this.fragment).notifyItemChanged(position);
                }
            }
        }
        // Both trace sections close here on every path except the early return in the key scan.
        AppMethodBeat.o(35936);
        AppMethodBeat.o(35932);
    }
}
