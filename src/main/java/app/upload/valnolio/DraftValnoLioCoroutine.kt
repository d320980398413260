/*
 * Saves the item's id with type 0 as the last choice, then stamps its stored time on the IO
 * dispatcher.
 */
package app.upload.valnolio

import com.alnevia.video.upload.valnolio.bean.ValnoLio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun draftValnoLio(
    shot: ValnoLio
) {
    ValnoLioStore.getPreferences().putInt("last_type", 0)
    ValnoLioStore.getPreferences().putInt("last_id", shot.id)

    withContext(Dispatchers.IO) {
        updateValnoLioTime(shot.id)
    }
}
