/*
 * Replaces the view model's template list with the locally stored one, restores asset status and
 * merges in an optional external template, then sets syncState.
 */
package app.effect.download.viewmodel

import app.effects.assetload.TemplateInfo
import app.video.effects.ui.EffectHelper
import com.tencent.matrix.trace.core.AppMethodBeat

class SyncLocalTemplateInfoCoroutine(private val viewModel: BrataTroViewModel, private val externalTemplateInfo:TemplateInfo?) {

    suspend fun run() {
        AppMethodBeat.i(44794)
        try {
            //加载本地存储的列表
            val templateList = BrataTroViewModel.repositoryOf(viewModel).loadLocal() as MutableList<TemplateInfo>
            EffectHelper.recoverAssetStatus(templateList)
            externalTemplateInfo?.run {
                viewModel.hasExternalTemplate = true
                //未匹配到则放在最前面，否则在原位置替换
                val index = templateList.indexOf(this)
                if (index == -1) {
                    templateList.add(0, this)
                } else {
                    templateList.removeAt(index)
                    templateList.add(index, this)
                }
            }
            viewModel.templateList.clear()
            viewModel.templateList.addAll(templateList)
        } finally {
            if (viewModel.templateList.isNotEmpty())
                viewModel.syncState.value = 3
            viewModel.syncState.value = 1
            AppMethodBeat.o(44794)
        }
    }

}
