/*
 * Immutable value pairing a selected position with isSmooth and isNow flags.
 */
package playvideo.state

data class VideoSelectUiState(
    val position: Int,
    val isSmooth: Boolean,
    val isNow: Boolean
)
