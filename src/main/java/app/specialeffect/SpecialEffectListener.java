/*
 * Reacts to EffectAssetManager events for the special-effect editor. Download start, failure and
 * success only redraw the filter list, so the status icons update. onLoadFinished and
 * onAssetsEmpty rebuild templateItems from SpecialEffectEditLayout.fetchAssets and refresh the
 * list when the result is not empty.
 */
package app.specialeffect;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;

import app.cloudconfig.KvPrefs;
import app.effect.asset.EffectAssetManager;

public class SpecialEffectListener implements EffectAssetManager.AssetListener {
    public final SpecialEffectEditLayout editLayout;

    public SpecialEffectListener(SpecialEffectEditLayout specialEffectEditLayout) {
        this.editLayout = specialEffectEditLayout;
    }

    @Override
    public void onAssetProgress(String str, int i) {
    }

    @Override
    public void onDownloadStart(String str) {
        AppMethodBeat.i(23553);
        if (this.editLayout.filterFxAdapter != null) {
            // The adapter may not exist yet, so it is checked before it is notified.
            this.editLayout.filterFxAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(23553);
    }

    @Override
    public void onAssetsEmpty() {
        AppMethodBeat.i(23550);
        this.editLayout.templateItems.clear();
        this.editLayout.templateItems.addAll(SpecialEffectEditLayout.fetchAssets(this.editLayout, false));
        if (!this.editLayout.templateItems.isEmpty()) {
            SpecialEffectEditLayout.refreshFilterList(this.editLayout);
        }
        // onLoadFinished compares the current time against the time stored here.
        KvPrefs.putLong("pref_special_effect_filter_last_refresh_time", System.currentTimeMillis());
        AppMethodBeat.o(23550);
    }

    @Override
    public void onDownloadFailed(String str) {
        AppMethodBeat.i(23557);
        if (this.editLayout.filterFxAdapter != null) {
            this.editLayout.filterFxAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(23557);
    }

    @Override
    public void onDownloadSuccess(String str) {
        AppMethodBeat.i(23562);
        if (this.editLayout.filterFxAdapter != null) {
            this.editLayout.filterFxAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(23562);
    }

    @Override
    public void onLoadFinished() {
        AppMethodBeat.i(23548);
        this.editLayout.templateItems.clear();
        this.editLayout.templateItems.addAll(SpecialEffectEditLayout.fetchAssets(this.editLayout, true));
        if (!this.editLayout.templateItems.isEmpty()) {
            SpecialEffectEditLayout.refreshFilterList(this.editLayout);
        }
        // A remote fetch is requested when more than 300000 ms have passed since the stored
        // refresh time, or when the list is empty. The default of 0 means a fetch on the first
        // run, while a refresh 200,000 ms ago skips it unless the list is empty.
        if (System.currentTimeMillis() - KvPrefs.getLong("pref_special_effect_filter_last_refresh_time", 0) > 300000 || this.editLayout.templateItems.isEmpty()) {
            EffectAssetManager.getInstance().fetchAssets(22);
        }
        AppMethodBeat.o(23548);
    }
}
