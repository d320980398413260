/*
 * Loads the stored templates on the IO dispatcher, restores their asset status, merges an optional
 * incoming template into that list and copies the result into the view model's localTemplates,
 * updating loadState on the way out.
 */
package app.effect.download

import app.collage.edit.EffectHelper
import app.effect.asset.AssetInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 同步本地模板信息，并把外部传入的模板合并到列表中
 */
private suspend fun BrataTroViewModel.syncLocalTemplateInfoCoroutine(templateInfo: AssetInfo?) {
    try {
        val localTemplates = withContext(Dispatchers.IO){
            repository.loadSortAction().invoke()
        } as MutableList<AssetInfo>
        EffectHelper.recoverAssetStatus(localTemplates)

        templateInfo?.let {
            this.hasSynced = true
            // 已存在则原位替换，否则插入到最前面
            val index = localTemplates.indexOf(it)
            if (index == -1) {
                localTemplates.add(0, it)
            } else {
                localTemplates.removeAt(index)
                localTemplates.add(index, it)
            }
        }
        // Clearing and refilling changes the contents of the list the view model already holds, so
        // its reference stays the same.
        this.localTemplates.clear()
        this.localTemplates.addAll(localTemplates)
    }finally{
        if (this.localTemplates.isNotEmpty()) {
            this.loadState.value = 3
        }
        this.loadState.value = 1
    }
}
