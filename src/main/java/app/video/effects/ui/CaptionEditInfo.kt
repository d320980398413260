/*
 * Holds per-caption editing flags: the left padding scale used to widen the outline, and whether
 * the caption can be selected or edited.
 */
package app.video.effects.ui

data class CaptionEditInfo(
    var paddingLeftScale: Float = 0F,
    var canSelect: Boolean = true,
    var canEdit: Boolean = false
)
