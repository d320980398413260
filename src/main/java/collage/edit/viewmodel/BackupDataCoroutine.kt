package collage.edit.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import kotlinx.coroutines.withContext
import app.coroutine.CoroutineProvider

// Copies the crop items on the worker dispatcher, then raises the flag.
internal suspend fun CollageEditViewModel.backupDataCoroutine(cropItems: List<VideoGarviRoParser.Item>) {
    AppMethodBeat.i(36472);
    AppMethodBeat.i(36475);
    withContext(CoroutineProvider.getComputationDispatcher()) { copyDataCoroutine(cropItems) }
    AppMethodBeat.o(36475);
    // Runs only after the copy has returned; if copyDataCoroutine throws, loading is left
    // unchanged.
    loading = true
    AppMethodBeat.o(36472);
}
