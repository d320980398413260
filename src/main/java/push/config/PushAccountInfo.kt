/*
 * Flags and an optional creator level describing the push account.
 */
package push.config

data class PushAccountInfo(
    val isCreatorPGC: Boolean,
    val isCreatorUGC: Boolean,
    val creatorLevel: Int?,
)
