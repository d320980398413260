/*
 * Stores the given templates through TemplateInfo.saveAll when saveLocal runs.
 */
package app.sticker.repository

import app.effects.assetload.TemplateInfo

class SaveLocalContinuation(private val assetInfoList: List<TemplateInfo>) {

    fun saveLocal() {
        TemplateInfo.saveAll(assetInfoList)
    }

}
