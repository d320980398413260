package base.data.language.model

/**
 * One row of the content-language page (LanguageActivity's LanguageAdapter): the language's code,
 * its own name and its English name, the drawable named for its tile, and whether it is the chosen
 * one, has been tapped, or is new (a new one is marked until it is tapped).
 */
class LanguageItem(
    val code: String,
    val name: String,
    val englishName: String,
    val iconName: String,
    var selected: Boolean = false,
    var isNew: Boolean = false
) {
    var clicked = false

    fun displayName(): String = name

    fun showNewTag(): Boolean = isNew && !clicked
}
