/*
 * Stamps the item with the current time and status 0, inserts it, then calls trimOld(50) after
 * every insert.
 */
package app.upload.valnolio

import com.alnevia.video.upload.valnolio.bean.ValnoLio

internal suspend fun insertValnoLio(
    valnoLio: ValnoLio
) {
    valnoLio.createTime = System.currentTimeMillis()
    valnoLio.status = 0
    val dao = ValnoLioHelper.getDao()
    dao.insert(valnoLio)
    dao.trimOld(50)
}
