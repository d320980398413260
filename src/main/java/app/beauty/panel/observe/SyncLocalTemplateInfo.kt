/*
 * Refreshes the view model's makeup list from locally stored templates. The templates are loaded
 * on the IO dispatcher and their asset status is restored. The default asset is then put in place,
 * the list contents are replaced, and the status LiveData is updated.
 */
package app.beauty.panel.observe

import app.collage.edit.EffectHelper
import app.effect.asset.TemplateItem
import app.util.withCoroutineContext
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.Dispatchers

internal class SyncLocalTemplateInfo(private val viewModel: MakeupViewModel,
                                     private val mType: Int) {

    suspend fun sync() {
        AppMethodBeat.i(34882)
        try {
            AppMethodBeat.i(34839)
            val temp = withCoroutineContext(Dispatchers.IO) { LoadLocalMakeupCoroutine()() }
            AppMethodBeat.o(34839)
            EffectHelper.recoverAssetStatus(temp)

            //addDefaultAsset
            viewModel.makeupEvents?.let {
                val defaultAsset = it.getDefaultAsset(mType)
                if (defaultAsset != null) {
                    // If the default asset is already in the list, as judged by its equality, this
                    // instance replaces it at the same position; otherwise it is put first, at
                    // index 0.
                    val indexOf = temp.indexOf(defaultAsset)
                    if (indexOf == -1) {
                        temp.add(0, defaultAsset)
                    } else {
                        temp.removeAt(indexOf)
                        temp.add(indexOf, defaultAsset)
                    }
                }
            }

            viewModel.makeupList.clear()
            viewModel.makeupList.addAll(temp)
            return
        } finally {
            // This runs even when loading throws. A non-empty list first sets the status to 3, and
            // the status is then always set to 1 last.
            if (!viewModel.makeupList.isEmpty()) {
                viewModel.statusLiveData.value = 3
            }
            viewModel.statusLiveData.value = 1
            AppMethodBeat.o(34882)
        }
    }
}
