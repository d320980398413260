/*
 * Stamps a draft with the current time and type 0, stores it through the DAO, then trims stored
 * drafts using a limit of 50.
 */
package app.valnolio

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.valnolio.bean.ValnoLio

suspend fun insertValnoLioSuspend(valnoLio: ValnoLio) {
    AppMethodBeat.i(37853)
    valnoLio.apply {
        insertTime = System.currentTimeMillis()
        valnoLioType = 0
    }
    ValnoLioHelper.getValnoLioDao(ValnoLioHelper.INSTANCE).run {
        insert(valnoLio)              // 插入草稿入库
        deleteBeyondLimit(50)           // 删除多余草稿
    }
    AppMethodBeat.o(37853)
}
