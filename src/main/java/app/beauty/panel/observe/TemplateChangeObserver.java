/*
 * Reacts to BrataTroUpdate events for a MakeupFragment's template list, handling only effect type
 * 24. Action 1 redraws one row. Action 3 shows an error toast, then redraws and reports the row as
 * failed. Action 4 checks the item's status and either fetches music, applies the template or
 * reports failure. Every step that reads or redraws a row first requires the position to fall
 * within 0 to mDataList.size() - 1 of the fragment's adapter.
 */
package app.beauty.panel.observe;

import androidx.lifecycle.Observer;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.collage.edit.EffectReporter;
import app.bratatro.ui.model.BrataTroUpdate;
import app.effect.asset.TemplateItem;
import app.util.AppUtilsKt;

import java.util.Objects;

public final class TemplateChangeObserver<T> implements Observer {
    public final MakeupFragment fragment;

    public TemplateChangeObserver(MakeupFragment makeupFragment) {
        this.fragment = makeupFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object object) {
        AppMethodBeat.i(34907);
        // Any value other than a BrataTroUpdate throws ClassCastException here. Only type 24 is
        // handled; other types are ignored.
        BrataTroUpdate brataTroUpdate2 = (BrataTroUpdate) object;
        AppMethodBeat.i(34912);
        if (brataTroUpdate2.effectType == 24) {
            int i = brataTroUpdate2.action;
            if (i != 1) {
                if (i != 3) {
                    // Action 4 with a position outside the list is dropped silently. For example,
                    // position 5 in a five-item list fails the size check.
                    if (i == 4 && brataTroUpdate2.position >= 0 && brataTroUpdate2.position < this.fragment.getAdapter().mDataList.size()) {
                        TemplateItem templateItem = this.fragment.getAdapter().mDataList.get(brataTroUpdate2.position);
                        MakeupFragment makeupFragment = this.fragment;
                        AppMethodBeat.i(34948);
                        // Throws NullPointerException if the observer was built with a null
                        // fragment, before any status handling runs.
                        Objects.requireNonNull(makeupFragment);
                        AppMethodBeat.i(34881);
                        // Status 5 fetches the template's music first when effectParams names
                        // one (as a tap does), otherwise applies it; either way it reports
                        // success. Any other status reports failure and redraws the whole list.
                        if (templateItem.status == 5) {
                            String effectParams = templateItem.effectParams;
                            if (effectParams != null && effectParams.length() != 0) {
                                makeupFragment.downloadMusic(templateItem);
                            } else {
                                makeupFragment.applyTemplate(templateItem);
                            }
                            EffectReporter.INSTANCE.reportMakeupState("cloud", templateItem, "success");
                        } else {
                            EffectReporter.INSTANCE.reportMakeupState("", templateItem, "fail");
                            AppUtilsKt.showShortToastRes(R.string.video_effect_template_error);
                            makeupFragment.getAdapter().notifyDataSetChanged();
                        }
                        AppMethodBeat.o(34881);
                        AppMethodBeat.o(34948);
                    }
                } else {
                    // For action 3, the toast is shown even when the position is out of range.
                    // Only the row redraw and the failure report need a valid position.
                    AppUtilsKt.showShortToastRes(R.string.video_effect_template_error);
                    if (brataTroUpdate2.position >= 0 && brataTroUpdate2.position < this.fragment.getAdapter().mDataList.size()) {
                        TemplateItem templateItem2 = this.fragment.getAdapter().mDataList.get(brataTroUpdate2.position);
                        // Only this one row is redrawn, unlike the action 4 failure path, which
                        // refreshes the whole adapter.
                        this.fragment.getAdapter().notifyItemChanged(brataTroUpdate2.position);
                        EffectReporter.INSTANCE.reportMakeupState("", templateItem2, "fail");
                    }
                }
            } else if (brataTroUpdate2.position >= 0 && brataTroUpdate2.position < this.fragment.getAdapter().mDataList.size()) {
                this.fragment.getAdapter().notifyItemChanged(brataTroUpdate2.position);
            }
        }
        AppMethodBeat.o(34912);
        AppMethodBeat.o(34907);
    }
}
