package app.core.base.media.cache

import app.effect.asset.TemplateItem

/**
 * The effect template chosen on the record screen, shared with the screens it opens. Cleared when
 * the record screen is destroyed.
 */
object EffectSelectionHolder {
    @JvmStatic
    var current: TemplateItem? = null
}
