package app.upload.valnolio

import com.alnevia.video.upload.valnolio.bean.ValnoLio
import kotlinx.coroutines.withContext

internal suspend fun draftValnoLio(
    shot: ValnoLio
) {
    // Both keys are written before the time update, so they stay set if that update throws.
    ValnoLioStore.getStore().putInt("last_type", 0)
    ValnoLioStore.getStore().putInt("last_id", shot.id)

    withContext(v.a.b.a.a_5.c()) {
        updateValnoLioTime(shot.id)
    }
}
