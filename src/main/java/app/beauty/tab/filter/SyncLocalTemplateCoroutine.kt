/*
 * Loads local assets on a background dispatcher and restores their status. It then puts the
 * controller's asset for mType into the list and replaces items with the result. Finally it
 * reports state through stateLive.
 */
package app.beauty.tab.filter

import app.util.CoroutineUtils
import app.video.effects.ui.EffectHelper
import app.main.video.upload.effects.assets.Asset
import com.tencent.matrix.trace.core.AppMethodBeat
import app.coroutine.AppDispatchers

suspend fun MakeupViewModel.syncLocalTemplateCoroutine(mType: Int) {
    AppMethodBeat.i(43885);
    try {
        val loaded = CoroutineUtils.withContext(AppDispatchers.backgroundContext(), LoadLocalSuspend(null));
        val list = loaded as MutableList<Asset>;
        EffectHelper.recoverAssetStatus(list);
        val assetByType = controller?.getAssetByType(mType);
        if (assetByType != null) {
            val indexOf = list.indexOf(assetByType);
            if (indexOf == -1) {
                list.add(0, assetByType);
            } else {
                list.removeAt(indexOf);
                list.add(indexOf, assetByType);
            }
        }
        items.clear();
        items.addAll(list);
    } finally {
        // The load state is reported whether or not loading succeeded
        if (items.isNotEmpty()) {
            stateLive.value = 3;
        }
        stateLive.value = 1;
        AppMethodBeat.o(43885);
    }
}
