/*
 * Loads the remote list with a fixed loadFirst flag and converts its data into a ResourceGroup,
 * which is empty when the data is null.
 */
package app.sticker.repository

import app.effects.assetload.ResourceGroup
import bratatro.ui.response.StickerListResponse

class SyncRemoteContinuation(
    private val request: StickerListRequest,
    private val loadFirst: Boolean,
) {

    suspend fun syncRemote(): ResourceGroup {
        val response = request.loadRemote(loadFirst).data as StickerListResponse?
        return StickerRepositoryHolder.toResourceGroup(response)
    }

}
