/*
 * Deletes every given template item from the database.
 */
package app.bratatro.ui.request

import app.effect.asset.TemplateItem

fun saveLocal(assetInfoList: List<TemplateItem>) {
    TemplateItem.removeAllFromDb(assetInfoList)
}
